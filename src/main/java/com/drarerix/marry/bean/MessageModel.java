package com.drarerix.marry.bean;

/**
 * One system message: title, text, a short time text for display, an optional cover image and an
 * optional page to open.
 */
public class MessageModel {

    private String title;
    private String content;
    private String shortTimeStr;
    private String coverImgUrl;
    private String jumpUrl;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getShortTimeStr() {
        return shortTimeStr;
    }

    public String getCoverImgUrl() {
        return coverImgUrl;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }
}
