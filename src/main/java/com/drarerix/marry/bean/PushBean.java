/*
 * Carries the fields of one push message, a sender id, sex, photo, chat number and push type,
 * through plain getters and setters.
 */
package com.drarerix.marry.bean;

public class PushBean {
    private String loveYouEncUserId;
    /**
     * sex and pushType are ints that read as 0 until set; nothing here defines named values for
     * them.
     */
    private int sex;
    private String photo;
    private String singleChatNo;
    private int pushType;

    public int getPushType() {
        return pushType;
    }

    public void setPushType(int pushType) {
        this.pushType = pushType;
    }

    public String getSingleChatNo() {
        return singleChatNo;
    }

    public String getLoveYouEncUserId() {
        return loveYouEncUserId;
    }

    public int getSex() {
        return sex;
    }

    public String getPhoto() {
        return photo;
    }

    public void setSingleChatNo(String singleChatNo) {
        this.singleChatNo = singleChatNo;
    }

    public void setLoveYouEncUserId(String loveYouEncUserId) {
        this.loveYouEncUserId = loveYouEncUserId;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }
}
