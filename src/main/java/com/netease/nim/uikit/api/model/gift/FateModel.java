/*
 * Holds what one recommendation card shows: a banner image, a nickname, a text and a gift image,
 * plus a play flag. Getters and setters are plain. FateRecommendAttachment fills it from JSON with
 * Gson and nests it under "data" when packing.
 */
package com.netease.nim.uikit.api.model.gift;

import java.io.Serializable;

public class FateModel implements Serializable{
    //礼物背景图片
    private String giftBannerUrl;
    //名称
    private String nickName;
    //文字
    private String text;
    //礼物图
    private String giftPicUrl;
    //是否播放
    public boolean isPlay;

    public String getGiftBannerUrl() {
        return giftBannerUrl;
    }

    public String getNickName() {
        return nickName;
    }

    public String getText() {
        return text;
    }

    public String getGiftPicUrl() {
        return giftPicUrl;
    }

    /**
     * isPlay is also a public field, so a direct write and setPlay change the same value. Gson
     * matches the JSON key isPlay to that field.
     */
    public boolean isPlay() {
        return isPlay;
    }

    public void setGiftBannerUrl(String giftBannerUrl) {
        this.giftBannerUrl = giftBannerUrl;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setGiftPicUrl(String giftPicUrl) {
        this.giftPicUrl = giftPicUrl;
    }

    public void setPlay(boolean play) {
        isPlay = play;
    }
}
