/*
 * Serializable holder for a single unread-message count, which reads 0 until set.
 */
package com.welvavio.social.message.model;

import java.io.Serializable;

public class UnreadMessageModel implements Serializable {
        private int unreadMsgCount;

        public int getUnreadMsgCount() {
            return unreadMsgCount;
        }

        public void setUnreadMsgCount(int unreadMsgCount) {
            this.unreadMsgCount = unreadMsgCount;
        }


}
