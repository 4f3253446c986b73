/*
 * Event carrying the code of one dynamic item, set by the constructor.
 */
package com.welvavio.social.event;

/**
 * 描述：刷新动态某条数据
 *
 */
public class RefreshDynamicEvent {

    public String dynamic_code;

    public RefreshDynamicEvent(String dynamic_code) {
        this.dynamic_code = dynamic_code;
    }
}
