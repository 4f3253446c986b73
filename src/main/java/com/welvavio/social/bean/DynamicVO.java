/*
 * Serializable record for one feed post, combining the post text, type, audit state and counters
 * with the author's profile, location and badge data, plus a list of attached DynamicResourceVO
 * items. Values enter and leave through plain getters and setters with no checks or conversions,
 * so nulls and any codes pass straight through. Boxed Integer fields start null while primitive
 * int and boolean fields start at 0 or false, which decides whether a caller can tell an unset
 * value from a real zero.
 */
package com.welvavio.social.bean;

import java.io.Serializable;
import java.util.List;

public class DynamicVO implements Serializable {
    private String text;                   //动态文案
    private String userId;                   //用户id
    /**
     * Distance is stored as display text, not a number, so no arithmetic or unit handling happens
     * here.
     */
    private String distance;
    private String dynamicCode;
    private String headUrl;                //头像地址
    private String nickName;                //用户昵称
    private String publishLocation;         //动态发布位置
    private String publishTime;             //动态发布时间
    private String publishProvince;         //动态发布位置(省市区)
    private String publishCity;         //动态发布位置(省市区)
    private String publishAddress;         //动态发布位置(省市区)
    /**
     * The counters and age below are boxed and start null; code that unboxes them, for example
     * adding one to likeCount, throws NullPointerException until they are set.
     */
    private Integer viewCount;             //读取数
    private Integer age;                   //用户年龄
    private Integer commentCount;             //评论数
    private Integer sex;                   //用户性别
    private Integer shareCount;               //分享数
    /**
     * dynamicType is boxed, so a null type is possible and is distinct from type 0.
     */
    private Integer dynamicType;           //动态类型 0 系统发送  1视频类型 (2普通类型)
    private Integer likeCount;  //点赞数
    /**
     * auditStatus is a primitive int, so an unset value reads as 0 and cannot be told apart from a
     * real status 0.
     */
    private int auditStatus;  //动态审核状态  2 审核失败
    /**
     * Unlike UserDetailModel's album list, this list is not initialised and stays null until
     * setResources is called.
     */
    private List<DynamicResourceVO> resources;    //动态资源
    private String errorMsg ;  //审核失败错误信息
    private boolean likeFlag;      //点赞标志位
    private String imId;
    private String icon;
    /**
     * Both check values are boxed and start null; this class never compares or updates them
     * together.
     */
    private Integer lastCheck;
    private Integer currentCheck;

    /**
     * Coordinates are kept as strings, so any distance math needs parsing by the caller.
     */
    private String latitude;// 纬度
    private String longitude;//经度

    /**
     * The accessors isVip/setVip and isGoddess/setGoddess give the bean property names "vip" and
     * "goddess".
     */
    private boolean vip; //是否是vip
    private String shareJumpUrl;
    private boolean goddess; //是否是女神

    /**
     * Defaults to false; the accessors isPlay/setPlay expose it as the property "play".
     */
    private boolean isPlay;

    /**
     * showTimeDesc is declared after its accessors; Java lets a field be used anywhere in the
     * class body, so the order has no effect.
     */
    public String getShowTimeDesc() {
        return showTimeDesc;
    }

    public void setShowTimeDesc(String showTimeDesc) {
        this.showTimeDesc = showTimeDesc;
    }

    private String showTimeDesc;

    public boolean isPlay() {
        return isPlay;
    }

    public void setPlay(boolean play) {
        isPlay = play;
    }

    public boolean isGoddess() {
        return goddess;
    }

    public boolean isVip() {
        return vip;
    }

    public void setGoddess(boolean goddess) {
        this.goddess = goddess;
    }

    public void setVip(boolean vip) {
        this.vip = vip;
    }

    /**
     * heartType is a primitive int declared below; it reads as 0 until set.
     */
    public int getHeartType() {
        return heartType;
    }

    public void setHeartType(int heartType) {
        this.heartType = heartType;
    }

    private int heartType;


    public Integer getLastCheck() {
        return lastCheck;
    }

    public void setLastCheck(Integer lastCheck) {
        this.lastCheck = lastCheck;
    }

    public Integer getCurrentCheck() {
        return currentCheck;
    }

    public void setCurrentCheck(Integer currentCheck) {
        this.currentCheck = currentCheck;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getPublishAddress() {
        return publishAddress;
    }

    public void setPublishAddress(String publishAddress) {
        this.publishAddress = publishAddress;
    }

    public String getPublishCity() {
        return publishCity;
    }

    public void setPublishCity(String publishCity) {
        this.publishCity = publishCity;
    }

    public String getPublishProvince() {
        return publishProvince;
    }

    public void setPublishProvince(String publishProvince) {
        this.publishProvince = publishProvince;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public String getImId() {
        return imId;
    }

    public void setImId(String imId) {
        this.imId = imId;
    }

    public String getShareJumpUrl() {
        return shareJumpUrl;
    }

    public void setShareJumpUrl(String shareJumpUrl) {
        this.shareJumpUrl = shareJumpUrl;
    }

    public boolean isLikeFlag() {
        return likeFlag;
    }

    public void setLikeFlag(boolean likeFlag) {
        this.likeFlag = likeFlag;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public String getDynamicCode() {
        return dynamicCode;
    }

    public void setDynamicCode(String dynamicCode) {
        this.dynamicCode = dynamicCode;
    }

    public String getHeadUrl() {
        return headUrl;
    }

    public void setHeadUrl(String headUrl) {
        this.headUrl = headUrl;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getPublishLocation() {
        return publishLocation;
    }

    public void setPublishLocation(String publishLocation) {
        this.publishLocation = publishLocation;
    }

    public String getPublishTime() {
        return publishTime;
    }

    public void setPublishTime(String publishTime) {
        this.publishTime = publishTime;
    }

    public Integer getViewCount() {
        return viewCount;
    }

    public void setViewCount(Integer viewCount) {
        this.viewCount = viewCount;
    }

    public Integer getAge() {
        return age;
    }

    public void setAge(Integer age) {
        this.age = age;
    }

    public Integer getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(Integer commentCount) {
        this.commentCount = commentCount;
    }

    public Integer getSex() {
        return sex;
    }

    public void setSex(Integer sex) {
        this.sex = sex;
    }

    public Integer getShareCount() {
        return shareCount;
    }

    public void setShareCount(Integer shareCount) {
        this.shareCount = shareCount;
    }

    public Integer getDynamicType() {
        return dynamicType;
    }

    public void setDynamicType(Integer dynamicType) {
        this.dynamicType = dynamicType;
    }

    public Integer getLikeCount() {
        return likeCount;
    }

    public void setLikeCount(Integer likeCount) {
        this.likeCount = likeCount;
    }

    /**
     * Returns the stored list reference itself, so changes made through it alter this post's
     * resources.
     */
    public List<DynamicResourceVO> getResources() {
        return resources;
    }

    /**
     * Keeps the given list reference rather than a copy, so later changes by the caller show up
     * here; null is accepted.
     */
    public void setResources(List<DynamicResourceVO> resources) {
        this.resources = resources;
    }
}
