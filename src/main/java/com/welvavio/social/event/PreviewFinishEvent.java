/*
 * Event object carrying a single string, msg, fixed when it is constructed.
 */
package com.welvavio.social.event;

/**
 * 描述：图片预览已确认
 *
 */
public class PreviewFinishEvent {

    public String msg;

    public PreviewFinishEvent(String msg) {
        this.msg = msg;
    }
}
