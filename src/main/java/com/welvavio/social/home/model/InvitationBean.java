/*
 * Plain data holder for an invitation: activity code, title, subtitle, address, end time, sender
 * id, gift details, coordinates, group code and a message status. Most fields have a getter and a
 * setter that pass values through unchanged. longitude, latitude and groupCode have only getters,
 * so nothing in this class assigns them; they stay 0.0 and null unless a reflection-based mapper
 * fills them.
 */
package com.welvavio.social.home.model;

/**
 * 描述：约会邀请
 *
 */
public class InvitationBean {

    private String actCode;
    private String title;
    private String address;
    /**
     * An int defaulting to 0 when the source gives no value.
     */
    private int giftNum;
    private String endTime;
    private String subTitle;
    /**
     * Status is an int with default 0; this class defines no meanings for its values.
     */
    private int messageStatus;

    private String sendUserId; //发出对方的id

    private String giftUrl;
    private boolean giftFlag;
    /**
     * Price is kept as text, not a number, so any arithmetic needs the caller to parse it first.
     */
    private String giftPrice;
    private String giftName;

    /**
     * Doubles defaulting to 0.0, which a reader cannot tell apart from a real zero coordinate.
     */
    private double longitude;
    private double latitude;

    private String groupCode;


    public double getLongitude() {
        return longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public int getMessageStatus() {
        return messageStatus;
    }

    public void setMessageStatus(int messageStatus) {
        this.messageStatus = messageStatus;
    }

    /**
     * There is no setter for groupCode, so callers can read it but not change it through this
     * class.
     */
    public String getGroupCode() {
        return groupCode;
    }

    public int getGiftNum() {
        return giftNum;
    }

    public void setGiftNum(int giftNum) {
        this.giftNum = giftNum;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getSendUserId() {
        return sendUserId;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setSendUserId(String sendUserId) {
        this.sendUserId = sendUserId;
    }

    public void setActCode(String actCode) {
        this.actCode = actCode;
    }

    public String getActCode() {
        return actCode;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getAddress() {
        return address;
    }

    public void setGiftFlag(boolean giftFlag) {
        this.giftFlag = giftFlag;
    }

    /**
     * Defaults to false when no value was set.
     */
    public boolean getGiftFlag() {
        return giftFlag;
    }

    public void setGiftName(String giftName) {
        this.giftName = giftName;
    }

    public String getGiftName() {
        return giftName;
    }

    public void setGiftPrice(String giftPrice) {
        this.giftPrice = giftPrice;
    }

    public String getGiftPrice() {
        return giftPrice;
    }

    public void setGiftUrl(String giftUrl) {
        this.giftUrl = giftUrl;
    }

    public String getGiftUrl() {
        return giftUrl;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

}
