/*
 * Serializable profile record for one user as shown on a detail page: identity, appearance and
 * background text, counters, VIP and online-status display data, remaining-quota counters, labels
 * and an album list. Most members are plain getters and setters, but a few differ: getUserId turns
 * null into an empty string, getFaceCoins turns null into 0, and userRole, verifyType and
 * wechatSetFlag are int fields whose accessors take or return Integer, so boxing happens at the
 * boundary. The album list starts as an empty ArrayList while userLabels starts null.
 */
package com.welvavio.social.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/* 用户详情
 *
 */
public class UserDetailModel implements Serializable{
    /**
     * Stored as given, including null; only the getter below replaces null with an empty string.
     */
    private String userId; //用户的code
    private String userIdNo; //用户的编号

    private String nickName; //昵称
    private String headPic; //头像地址
    private String picUrl; //最新动态图片地址 近期动态
    private Integer sex; //0女  1男用户
    private Integer age;
    private int onlineStatus; //在线状态 0 离线 1在线
    private String distance; //距离  ？km    或者　显示在同一座城市

    private String introduce; //自我介绍
    private String area; //地区
    private String career; //行业
    private String height; //身高
    private String weight; //体重
    private String education; //最低学历
    private String profession; //职业
    private String monthIncome; //月薪


    /**
     * check is a primitive int, so it reads as 0 (not followed) until set; followFlag below is a
     * separate boxed field that can be null.
     */
    private int check; //是否关注  0否 非0是
    private String wechatId; //微信号  （如果request参加了这个字段且传的是1，则需要返回女性关注的微信状态,其他时候不需要传递该参数）
    private List<LabelVO> userLabels; //个性标签
    /**
     * Starts as an empty list, so getResourceList returns non-null unless setResourceList is given
     * null.
     */
    private List<AlbumVO> resourceList = new ArrayList<>(); //相册   男用户时候看 （0未支付，1已支付）
    /**
     * These quota and permission fields are boxed and start null; unboxing one before it is filled
     * throws NullPointerException.
     */
    private Integer surplusImCount; //剩余聊天次数（仅女用户时有效）
    private Integer surplusWechatCount; //剩余微信次数（仅女用户时有效）
    private Integer surplusPicCount; //剩余图片次数（仅女用户时有效）
    private Integer surplusVideoCount; //剩余视频次数（仅女用户时有效）
    private Integer chatStatus; //聊天，查看微信权限0否，1是（仅女用户时有效）
    private Integer realVerifyFlag; //真人认证标志：0未认证，1已认证
    private Integer payForWechatStatus; //支付查看微信（1:已支付）（仅男用户时有效）
    private String targetImId; //对方的im id 手动创建
    private Integer followFlag; //是否关注 0否 1是



    /**
     * Boxed so it can hold null; two setFaceCoins overloads write it, and getFaceCoins reads null
     * as 0.
     */
    private Integer faceCoins; //玉币

    /**
     * userRole, verifyType and wechatSetFlag are primitive ints, so they read as 0 when unset, and
     * their Integer-typed getters never return null.
     */
    private int userRole; //身份   3用户类型 1用户 2平台 3工会
    private int followingNumber; //用户关注人数 默认为0
    private int followerNumber; //粉丝数 默认为0
    private int dynamicNumber; //动态数
    private String introduction; //个人简介

    /**
     * VIP name, icon and rate are all kept as text; the rate is not parsed into a number here.
     */
    private String vipName; //vip等级
    private String vipIcon; //vip图标
    private String vipRate; //vip折扣
    private String dynamicCover; //近期动态封面
    private String onlineStatusName; //"刚刚在线(在线状态文案)"
    /**
     * The color is stored as the text given; this class does not map the 0, 1 or 2 codes to colors
     * itself.
     */
    private String onlineStatusColor; //用户在线状态标签背景色 0:#FE5A5A(红色)，1:#FDD029(黄色)，2:#88D93A(绿色)
    private String goddessIcon; //用户头像女神标记图标地址
    private int wechatSetFlag; //设置了id 设置了个人签名 设置了图片（视频）1是 0否
    private String currentImId; //自己的im id

    public String getUserIdNo() {
        return userIdNo;
    }

    /*用户信息统计*/
    public int getFollowerNumber() {
        return followerNumber;
    }

    public int getFollowingNumber() {
        return followingNumber;
    }

    public int getDynamicNumber() {
        return dynamicNumber;
    }

    public String getIntroduction() {
        return introduction;
    }

    public void setFollowerNumber(int followerNumber) {
        this.followerNumber = followerNumber;
    }

    public void setFollowingNumber(int followingNumber) {
        this.followingNumber = followingNumber;
    }

    public void setDynamicNumber(int dynamicNumber) {
        this.dynamicNumber = dynamicNumber;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public String getOnlineStatusName() {
        return onlineStatusName;
    }

    public void setOnlineStatusName(String onlineStatusName) {
        this.onlineStatusName = onlineStatusName;
    }

    public String getOnlineStatusColor() {
        return onlineStatusColor;
    }

    public void setOnlineStatusColor(String onlineStatusColor) {
        this.onlineStatusColor = onlineStatusColor;
    }


    public String getVipIcon() {
        return vipIcon;
    }

    public void setVipIcon(String vipIcon) {
        this.vipIcon = vipIcon;
    }

    public String getVipName() {
        return vipName;
    }

    public void setVipName(String vipName) {
        this.vipName = vipName;
    }

    public String getVipRate() {
        return vipRate;
    }

    public void setVipRate(String vipRate) {
        this.vipRate = vipRate;
    }

    /*资质设置*/
    public String getWechatId() {
        return wechatId;
    }

    public void setWechatId(String wechatId) {
        this.wechatId = wechatId;
    }


    public String getWeight() {
        return weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public int getUserRole() {
        return userRole;
    }

    /**
     * Takes an Integer but stores into an int, so passing null throws NullPointerException from
     * unboxing instead of clearing the role.
     */
    public void setUserRole(Integer userRole) {
        this.userRole = userRole;
    }

    private int verifyType;
    /**
     * Boxes the int field, so the result is never null; an unset type comes back as 0.
     */
    public Integer getVerifyType() {
        return verifyType;
    }

    /**
     * Unboxes into the int field, so a null argument throws NullPointerException.
     */
    public void setVerifyType(Integer verifyType) {
        this.verifyType = verifyType;
    }

    public Integer getWechatSetFlag() {
        return wechatSetFlag;
    }

    /**
     * Uses the same unboxing as setUserRole: null throws NullPointerException, and 1 or 0 are
     * stored as given without range checks.
     */
    public void setWechatSetFlag(Integer wechatSetFlag) {
        this.wechatSetFlag = wechatSetFlag;
    }

    public String getDynamicCover() {
        return dynamicCover;
    }

    public void setDynamicCover(String dynamicCover) {
        this.dynamicCover = dynamicCover;
    }

    /**
     * Returns "" instead of null so callers can concatenate or compare without a null check; a
     * stored empty string and a missing id look the same here.
     */
    public String getUserId() {
        if(userId == null){
            return  "";
        }
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * With an Integer argument Java picks this overload and may store null; an int argument such
     * as setFaceCoins(5) matches the int overload below exactly and picks that one.
     */
    public void setFaceCoins(Integer faceCoins) {
        this.faceCoins = faceCoins;
    }

    public int getCheck() {
        return check;
    }

    public void setCheck(int check) {
        this.check = check;
    }

    public Integer getAge() {
        return age;
    }

    public void setAge(Integer age) {
        this.age = age;
    }

    public Integer getSex() {
        return sex;
    }

    public void setSex(Integer sex) {
        this.sex = sex;
    }

    public List<LabelVO> getUserLabels() {
        return userLabels;
    }

    public void setUserLabels(List<LabelVO> userLabels) {
        this.userLabels = userLabels;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getCareer() {
        return career;
    }

    public void setCareer(String career) {
        this.career = career;
    }

    public String getSchool() {
        return school;
    }

    public void setSchool(String school) {
        this.school = school;
    }

    /**
     * school and userLabel are declared after their accessors, which Java allows; userLabel is a
     * single string kept apart from the userLabels list.
     */
    private String school;
    private String userLabel;

    public String getCurrentImId() {
        return currentImId;
    }

    public void setCurrentImId(String currentImId) {
        this.currentImId = currentImId;
    }

    public String getEducation() {
        return education;
    }

    public void setEducation(String education) {
        this.education = education;
    }

    public String getProfession() {
        return profession;
    }

    public void setProfession(String profession) {
        this.profession = profession;
    }

    public String getTargetImId() {
        return targetImId;
    }

    public void setTargetImId(String targetImId) {
        this.targetImId = targetImId;
    }

    public String getUserLabel() {
        return userLabel;
    }

    public void setUserLabel(String userLabel) {
        this.userLabel = userLabel;
    }

    public String getGoddessIcon() {
        return goddessIcon;
    }

    public void setGoddessIcon(String goddessIcon) {
        this.goddessIcon = goddessIcon;
    }

    public String getHeadPic() {
        return headPic;
    }

    public void setHeadPic(String headPic) {
        this.headPic = headPic;
    }

    public String getHeight() {
        return height;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public String getMonthIncome() {
        return monthIncome;
    }

    public void setMonthIncome(String monthIncome) {
        this.monthIncome = monthIncome;
    }

    public int getOnlineStatus() {
        return onlineStatus;
    }

    public void setOnlineStatus(int onlineStatus) {
        this.onlineStatus = onlineStatus;
    }

    public Integer getPayForWechatStatus() {
        return payForWechatStatus;
    }

    public void setPayForWechatStatus(Integer payForWechatStatus) {
        this.payForWechatStatus = payForWechatStatus;
    }

    public Integer getRealVerifyFlag() {
        return realVerifyFlag;
    }

    public void setRealVerifyFlag(Integer realVerifyFlag) {
        this.realVerifyFlag = realVerifyFlag;
    }

    public Integer getChatStatus() {
        return chatStatus;
    }

    public void setChatStatus(Integer chatStatus) {
        this.chatStatus = chatStatus;
    }

    /**
     * followFlag is boxed and may be null, while check holds a similar yes/no as an int; this
     * class does not keep the two in sync.
     */
    public Integer getFollowFlag() {
        return followFlag;
    }

    public void setFollowFlag(Integer followFlag) {
        this.followFlag = followFlag;
    }

    public Integer getSurplusImCount() {
        return surplusImCount;
    }

    public void setSurplusImCount(Integer surplusImCount) {
        this.surplusImCount = surplusImCount;
    }

    public Integer getSurplusPicCount() {
        return surplusPicCount;
    }

    public void setSurplusPicCount(Integer surplusPicCount) {
        this.surplusPicCount = surplusPicCount;
    }

    public Integer getSurplusVideoCount() {
        return surplusVideoCount;
    }

    public void setSurplusVideoCount(Integer surplusVideoCount) {
        this.surplusVideoCount = surplusVideoCount;
    }

    public Integer getSurplusWechatCount() {
        return surplusWechatCount;
    }

    public void setSurplusWechatCount(Integer surplusWechatCount) {
        this.surplusWechatCount = surplusWechatCount;
    }

    public int getFaceCoins() {
        // unset coins count as 0
        return faceCoins == null ? 0 : faceCoins;
    }

    /**
     * Chosen for int arguments; it boxes the value into the Integer field, so it never stores
     * null.
     */
    public void setFaceCoins(int faceCoins) {
        this.faceCoins = faceCoins;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public String getIntroduce() {
        return introduce;
    }

    public void setIntroduce(String introduce) {
        this.introduce = introduce;
    }


    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    /**
     * Returns the stored list itself, not a copy, so adding or removing albums through it changes
     * this model.
     */
    public List<AlbumVO> getResourceList() {
        return resourceList;
    }

    /**
     * Keeps the caller's reference; passing null replaces the initial empty list, after which the
     * getter returns null.
     */
    public void setResourceList(List<AlbumVO> resourceList) {
        this.resourceList = resourceList;
    }

}
