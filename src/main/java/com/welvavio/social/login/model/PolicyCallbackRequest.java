/*
 * Serializable request describing one file for a policy callback. It holds a position, pixel
 * dimensions, the video-thumbnail sequence and flags, album code, resource id, file type, local
 * path, verify and pay flags, and a callback code. Every int defaults to 0 and every String to
 * null. Nothing here checks ranges, so a caller that skips a setter sends 0 or null for that
 * field.
 */
package com.welvavio.social.login.model;

import java.io.Serializable;

public class PolicyCallbackRequest implements Serializable{

    private int position;
    /**
     * Width and height are independent ints; if either setter is skipped, that dimension is sent
     * as 0, e.g. a 1080x0 pair.
     */
    private int albumWidth;
    private int albumHeight;
    /**
     * The sequence starts at 0 when unset, so it cannot tell an unset value from a real first
     * index of 0.
     */
    private int videoPicSeq;
    private String albumCode;
    private String  resourceId;
    private int fileType;
    private String path;
    /**
     * 视频缩略图是否为最后一张
     */
    private int lastVideoPicFlag;

    /**
     * 审核序号
     */
    private int verifySeq;

    /**
     * The pay, verify and video-picture flags are bare ints with no encoding enforced here; any
     * int the caller sets is passed on unchanged.
     */
    private int resourcePayFlag;
    private int verifyFlag;
    private int videoPicFlag;
    /**
     * This is a String, unlike the int flags, so it stays null until setCallbackCode is called.
     */
    private String callbackCode;

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public int getAlbumWidth() {
        return albumWidth;
    }

    public void setAlbumWidth(int albumWidth) {
        this.albumWidth = albumWidth;
    }

    public int getAlbumHeight() {
        return albumHeight;
    }

    public void setAlbumHeight(int albumHeight) {
        this.albumHeight = albumHeight;
    }

    public int getVideoPicSeq() {
        return videoPicSeq;
    }

    public void setVideoPicSeq(int videoPicSeq) {
        this.videoPicSeq = videoPicSeq;
    }

    public String getAlbumCode() {
        return albumCode;
    }

    public void setAlbumCode(String albumCode) {
        this.albumCode = albumCode;
    }

    public String getResourceId() {
        return resourceId;
    }

    public void setResourceId(String resourceId) {
        this.resourceId = resourceId;
    }

    public int getFileType() {
        return fileType;
    }

    public void setFileType(int fileType) {
        this.fileType = fileType;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public int getLastVideoPicFlag() {
        return lastVideoPicFlag;
    }

    public void setLastVideoPicFlag(int lastVideoPicFlag) {
        this.lastVideoPicFlag = lastVideoPicFlag;
    }

    public int getVerifySeq() {
        return verifySeq;
    }

    public void setVerifySeq(int verifySeq) {
        this.verifySeq = verifySeq;
    }

    public int getResourcePayFlag() {
        return resourcePayFlag;
    }

    public void setResourcePayFlag(int resourcePayFlag) {
        this.resourcePayFlag = resourcePayFlag;
    }

    public int getVerifyFlag() {
        return verifyFlag;
    }

    public void setVerifyFlag(int verifyFlag) {
        this.verifyFlag = verifyFlag;
    }

    public int getVideoPicFlag() {
        return videoPicFlag;
    }

    public void setVideoPicFlag(int videoPicFlag) {
        this.videoPicFlag = videoPicFlag;
    }

    public String getCallbackCode() {
        return callbackCode;
    }

    public void setCallbackCode(String callbackCode) {
        this.callbackCode = callbackCode;
    }

}
