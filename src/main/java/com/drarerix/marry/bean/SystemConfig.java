/*
 * Maps three dotted configuration keys onto Java fields for Gson, exposing them through plain
 * getters and setters.
 */
package com.drarerix.marry.bean;

import com.google.gson.annotations.SerializedName;

public class SystemConfig {

    @SerializedName("yunxin.marry.chat.prefix")
    private String marryChat;
    @SerializedName("oss.origin")
    private String imgUrl;
    @SerializedName("matchmaker.userid")
    private String matchmakerUserId;

    public String getMarryChat() {
        return marryChat;
    }

    public void setMarryChat(String marryChat) {
        this.marryChat = marryChat;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getMatchmakerUserId() {
        return matchmakerUserId;
    }

    public void setMatchmakerUserId(String matchmakerUserId) {
        this.matchmakerUserId = matchmakerUserId;
    }
}
