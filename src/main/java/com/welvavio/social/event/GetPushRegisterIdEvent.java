/*
 * Event that carries one push registration id string, set by its constructor.
 */
package com.welvavio.social.event;

/**
 * 描述：获取推送的id，有Id的时候才初始化IM
 *
 */
public class GetPushRegisterIdEvent {

    public String id;

    public GetPushRegisterIdEvent(String id) {
        this.id = id;
    }
}
