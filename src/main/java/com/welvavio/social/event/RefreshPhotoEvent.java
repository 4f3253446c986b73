/*
 * Holds an album entry's code, URL, audit status and audit remark in public fields for a receiver
 * to read.
 */
package com.welvavio.social.event;

/**
 * 描述：刷新 设置照片解锁 上传审核
 *
 */

public class RefreshPhotoEvent {

    public String albumCode;
    public String albumUrl;
    public int auditStatus;
    public String auditRemark;


    /**
     * Parameter order is code, audit status, URL, remark, which differs from field declaration
     * order.
     */
    public RefreshPhotoEvent(String albumCode, int auditStatus, String albumUrl, String auditRemark) {
        this.albumCode = albumCode;
        this.auditStatus = auditStatus;
        this.albumUrl = albumUrl;
        this.auditRemark = auditRemark;
    }

    /**
     * Leaves all fields at null or 0.
     */
    public RefreshPhotoEvent() {
    }

}
