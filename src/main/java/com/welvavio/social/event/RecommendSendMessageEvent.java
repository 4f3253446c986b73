/*
 * Wraps a NetEase IM IMMessage so it can be handed to a subscriber; the setter lets the same event
 * carry a different message later.
 */
package com.welvavio.social.event;

import com.netease.nimlib.sdk.msg.model.IMMessage;

/**
 * 描述：匹配对方立即问候
 *
 */
public class RecommendSendMessageEvent {

    private IMMessage message;

    public RecommendSendMessageEvent(IMMessage message) {
        this.message = message;
    }

    public IMMessage getMessage() {
        return message;
    }

    public void setMessage(IMMessage message) {
        this.message = message;
    }
}
