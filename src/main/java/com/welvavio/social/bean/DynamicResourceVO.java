/*
 * Serializable record for one media resource attached to a post, holding its codes, address, video
 * cover, order, type, publish date string and a view selection flag, each with a plain unchecked
 * getter and setter.
 */
package com.welvavio.social.bean;

import java.io.Serializable;

public class DynamicResourceVO implements Serializable {
    private String dynamicCode;
    private String resourceCode;
    private String resourceUrl;
    private String videoCoverUrl;
    /**
     * resourceSeq and resourceType are boxed and start null, so unboxing them to int before they
     * are set throws NullPointerException.
     */
    private Integer resourceSeq;
    private Integer resourceType;
    /**
     * The publish date is kept as raw text; no parsing or format check happens here.
     */
    private String publishDate;
    /**
     * Defaults to false; the accessors isSelect/setSelect give the bean property name "select".
     */
    private boolean isSelect;

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public String getPublishDate() {
        return publishDate;
    }

    public void setPublishDate(String publishDate) {
        this.publishDate = publishDate;
    }

    public String getDynamicCode() {
        return dynamicCode;
    }

    public void setDynamicCode(String dynamicCode) {
        this.dynamicCode = dynamicCode;
    }

    public String getResourceCode() {
        return resourceCode;
    }

    public void setResourceCode(String resourceCode) {
        this.resourceCode = resourceCode;
    }

    public String getResourceUrl() {
        return resourceUrl;
    }

    public void setResourceUrl(String resourceUrl) {
        this.resourceUrl = resourceUrl;
    }

    public String getVideoCoverUrl() {
        return videoCoverUrl;
    }

    public void setVideoCoverUrl(String videoCoverUrl) {
        this.videoCoverUrl = videoCoverUrl;
    }

    public Integer getResourceSeq() {
        return resourceSeq;
    }

    public void setResourceSeq(Integer resourceSeq) {
        this.resourceSeq = resourceSeq;
    }

    public Integer getResourceType() {
        return resourceType;
    }

    public void setResourceType(Integer resourceType) {
        this.resourceType = resourceType;
    }
}
