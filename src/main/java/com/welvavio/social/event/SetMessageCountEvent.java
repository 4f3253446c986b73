/*
 * Event object carrying an unread count, set once in the constructor and read through getCount.
 */
package com.welvavio.social.event;

/**
 * 描述：设置消息未读数
 *
 */
public class SetMessageCountEvent {

    private int count;

    public SetMessageCountEvent(int count) {
        this.count = count;
    }

    public int getCount() {
        return count;
    }
}
