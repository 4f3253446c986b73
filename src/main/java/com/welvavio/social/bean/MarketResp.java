/*
 * Serializable pair of a marketing message and a jump address, each kept as plain text and stored
 * and returned without checks.
 */
package com.welvavio.social.bean;

import java.io.Serializable;

public class MarketResp implements Serializable {
    private String marketMsg;
    private String jumpUrl;

    public String getMarketMsg() {
        return marketMsg;
    }

    public void setMarketMsg(String marketMsg) {
        this.marketMsg = marketMsg;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }

    public void setJumpUrl(String jumpUrl) {
        this.jumpUrl = jumpUrl;
    }
}
