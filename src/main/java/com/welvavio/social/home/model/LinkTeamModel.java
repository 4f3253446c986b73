/*
 * Serializable record linking a launching user and a participating user: their ids, nicknames,
 * head images and sexes, plus a dating code, group id, chat count and gift-switch flag. Each field
 * has a matching getter and setter with no checks, so values are stored and returned as given.
 */
package com.welvavio.social.home.model;

import java.io.Serializable;

/**
 * @描述 女生同意男生约会的 参加聚会的去聊天或加微信
 * 保存参加聚会的信息 到数据库
 */
public class LinkTeamModel implements Serializable {

    /**
     * Fields come in launch/partake pairs; keep the existing spellings, since Java serialization
     * matches fields by name and renaming one breaks reading data written before.
     */
    private String launchUserId;
    private String partakeUserId;
    private String partakeNikeName;
    private String launchNickName;
    private String partakeNikeHead;
    private String launchNickHead;
    private String datingCode;
    private String groupId;
    /**
     * An int starting at 0; neither the setter nor the getter bounds it.
     */
    private int chatNumber;

    /**
     * Sex codes are plain ints; this class defines no values for them and accepts any int.
     */
    private int partakeSex; //参加聚会女生的性别
    private int launchSex; //参加聚会男生的性别

    /**
     * The comment describes only 0 and 1, but the setter accepts any int and stores it unchanged.
     */
    private int giftSwitch; //是否走送礼流程 0不需要 1需要

    public int getGiftSwitch() {
        return giftSwitch;
    }

    public void setGiftSwitch(int giftSwitch) {
        this.giftSwitch = giftSwitch;
    }

    public void setPartakeSex(int partakeSex) {
        this.partakeSex = partakeSex;
    }

    public void setLaunchSex(int launchSex) {
        this.launchSex = launchSex;
    }

    public int getPartakeSex() {
        return partakeSex;
    }

    public int getLaunchSex() {
        return launchSex;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public void setChatNumber(int chatNumber) {
        this.chatNumber = chatNumber;
    }

    public int getChatNumber() {
        return chatNumber;
    }

    public void setDatingCode(String datingCode) {
        this.datingCode = datingCode;
    }

    public String getDatingCode() {
        return datingCode;
    }

    public void setLaunchNickHead(String launchNickHead) {
        this.launchNickHead = launchNickHead;
    }

    public String getLaunchNickHead() {
        return launchNickHead;
    }

    public void setLaunchNickName(String launchNickName) {
        this.launchNickName = launchNickName;
    }

    public String getLaunchNickName() {
        return launchNickName;
    }

    public void setLaunchUserId(String launchUserId) {
        this.launchUserId = launchUserId;
    }

    public String getLaunchUserId() {
        return launchUserId;
    }

    public void setPartakeNikeHead(String partakeNikeHead) {
        this.partakeNikeHead = partakeNikeHead;
    }

    public String getPartakeNikeHead() {
        return partakeNikeHead;
    }

    public void setPartakeNikeName(String partakeNikeName) {
        this.partakeNikeName = partakeNikeName;
    }

    public String getPartakeNikeName() {
        return partakeNikeName;
    }

    public void setPartakeUserId(String partakeUserId) {
        this.partakeUserId = partakeUserId;
    }

    public String getPartakeUserId() {
        return partakeUserId;
    }
}
