/*
 * Serializable list item describing one posted entry: poster identity and location, text,
 * anonymous display name and head, like data, status codes, gift details, chat preferences and
 * media resources. Each field has one getter and one setter that store and return the value as
 * given, with no checks or defaults. Lists are returned as the stored reference, so changes made
 * through a getter's result alter the bean itself.
 */
package com.welvavio.social.home.model;

import com.welvavio.social.bean.DynamicResourceVO;

import java.io.Serializable;
import java.util.List;

/**
 * 描述：奶茶喝起来列表
 *
 */
public class MilkDateListBean implements Serializable {

    private String userId;
    private int sex;
    /**
     * Times are kept as strings; this class does no parsing or format check, so callers must parse
     * them themselves.
     */
    private String createTime;
    private String cityName;
    private String provinceName;
    private int age;
    /**
     * likeFlag is an int, not a boolean, and its value meanings are not defined here. likeCount is
     * stored separately and is not changed when likeFlag changes, so a caller toggling one must
     * update the other.
     */
    private int likeFlag;
    private int likeCount;
    /**
     * Latitude and longitude are strings here, unlike the doubles in InvitationBean, so code
     * moving coordinates between the two must convert and handle text that does not parse.
     */
    private String latitude;
    private int sexRequire;
    /**
     * Defaults to false; its getter is named getOnline rather than isOnline.
     */
    private boolean online;
    private String subject;
    private String content;
    private String longitude;
    private String anonymousNickName;
    private String anonymousNickHead;
    /**
     * activeStatus, auditStatus and publishStatus are separate int codes, each 0 when absent; this
     * class gives none of them defined values.
     */
    private int activeStatus;
    private String actCode;
    private String address;
    private String endTime;
    private int auditStatus;
    private int publishStatus;
    private String giftCode;
    private String giftUrl;
    private int giftNumber;
    /**
     * Stored as a double here but as a String in InvitationBean; binary floating point cannot hold
     * some decimal prices exactly, for example 0.1, so display code may need rounding.
     */
    private double giftPrice;
    /**
     * May be null; unlike AuthBean.getAuthEnums, the getter does not substitute an empty list.
     */
    private List<String> privateChatLike;
    /**
     * Serializing this bean also serializes these elements, which fails with
     * NotSerializableException if DynamicResourceVO is not Serializable.
     */
    private List<DynamicResourceVO> resourceList;
    private String giftName;

    public String getGiftName() {
        return giftName;
    }

    public void setGiftName(String giftName) {
        this.giftName = giftName;
    }

    public void setActCode(String actCode) {
        this.actCode = actCode;
    }

    public String getActCode() {
        return actCode;
    }

    public void setActiveStatus(int activeStatus) {
        this.activeStatus = activeStatus;
    }

    public int getActiveStatus() {
        return activeStatus;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getAddress() {
        return address;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public int getAge() {
        return age;
    }

    public void setAnonymousNickHead(String anonymousNickHead) {
        this.anonymousNickHead = anonymousNickHead;
    }

    public String getAnonymousNickHead() {
        return anonymousNickHead;
    }

    public void setAnonymousNickName(String anonymousNickName) {
        this.anonymousNickName = anonymousNickName;
    }

    public String getAnonymousNickName() {
        return anonymousNickName;
    }

    public void setAuditStatus(int auditStatus) {
        this.auditStatus = auditStatus;
    }

    public int getAuditStatus() {
        return auditStatus;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getCityName() {
        return cityName;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setGiftCode(String giftCode) {
        this.giftCode = giftCode;
    }

    public String getGiftCode() {
        return giftCode;
    }

    public void setGiftNumber(int giftNumber) {
        this.giftNumber = giftNumber;
    }

    public int getGiftNumber() {
        return giftNumber;
    }

    public void setGiftPrice(double giftPrice) {
        this.giftPrice = giftPrice;
    }

    public double getGiftPrice() {
        return giftPrice;
    }

    public void setGiftUrl(String giftUrl) {
        this.giftUrl = giftUrl;
    }

    public String getGiftUrl() {
        return giftUrl;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLikeCount(int likeCount) {
        this.likeCount = likeCount;
    }

    public int getLikeCount() {
        return likeCount;
    }

    public void setLikeFlag(int likeFlag) {
        this.likeFlag = likeFlag;
    }

    public int getLikeFlag() {
        return likeFlag;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setOnline(boolean online) {
        this.online = online;
    }

    public boolean getOnline() {
        return online;
    }

    /**
     * Stores the caller's list reference, so later changes to that list show through this bean.
     */
    public void setPrivateChatLike(List<String> privateChatLike) {
        this.privateChatLike = privateChatLike;
    }

    public List<String> getPrivateChatLike() {
        return privateChatLike;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public void setPublishStatus(int publishStatus) {
        this.publishStatus = publishStatus;
    }

    public int getPublishStatus() {
        return publishStatus;
    }

    /**
     * Keeps the given reference rather than a copy; a caller that clears its list afterwards also
     * empties this bean's resources.
     */
    public void setResourceList(List<DynamicResourceVO> resourceList) {
        this.resourceList = resourceList;
    }

    public List<DynamicResourceVO> getResourceList() {
        return resourceList;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public int getSex() {
        return sex;
    }

    public void setSexRequire(int sexRequire) {
        this.sexRequire = sexRequire;
    }

    public int getSexRequire() {
        return sexRequire;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public String getSubject() {
        return subject;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserId() {
        return userId;
    }
}
