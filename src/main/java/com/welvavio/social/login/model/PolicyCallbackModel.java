/*
 * Serializable result of a policy callback, carried as the data of PolicyCallbackResponse. The
 * four-argument constructor fills the album code, audit status, album url and audit remark.
 * position and resourceId are set only through their setters.
 */
package com.welvavio.social.login.model;

import java.io.Serializable;

public class PolicyCallbackModel implements Serializable{
    private int position;
    private String albumCode;
    private String resourceId;
    /**
     * This field is an Integer, not an int, so it stays null when unset or absent, unlike
     * position, which defaults to 0.
     */
    private Integer auditStatus;
    private String albumUrl;
    private String auditRemark;

    public String getAuditRemark() {
        return auditRemark;
    }

    /**
     * Sets only the four album fields; position stays 0 and resourceId stays null until their
     * setters are called.
     */
    public PolicyCallbackModel(String albumCode, Integer auditStatus, String albumUrl, String auditRemark) {
        this.albumCode = albumCode;
        this.auditStatus = auditStatus;
        this.albumUrl = albumUrl;
        this.auditRemark = auditRemark;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    /**
     * The no-arg constructor leaves every reference field null and position at 0.
     */
    public PolicyCallbackModel() {
    }

    public String getResourceId() {
        return resourceId;
    }

    public void setResourceId(String resourceId) {
        this.resourceId = resourceId;
    }

    public void setAuditRemark(String auditRemark) {
        this.auditRemark = auditRemark;
    }

    public String getAlbumCode() {
        return albumCode;
    }

    public void setAlbumCode(String albumCode) {
        this.albumCode = albumCode;
    }

    public Integer getAuditStatus() {
        return auditStatus;
    }

    public void setAuditStatus(Integer auditStatus) {
        this.auditStatus = auditStatus;
    }

    public String getAlbumUrl() {
        return albumUrl;
    }

    public void setAlbumUrl(String albumUrl) {
        this.albumUrl = albumUrl;
    }
}
