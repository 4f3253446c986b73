/*
 * Event object carrying one int, type, fixed when it is constructed.
 */
package com.welvavio.social.event;

/**
 * 描述：首页推荐弹窗发起的支付已成功
 *
 */
public class RecommendEndEvent {

    public int type;

    public RecommendEndEvent(int type) {
        this.type = type;
    }
}
