/*
 * Describes one message category as shown in a message list: preview text and time, a jump link,
 * the type's name, code and icon, and an unread count. It is a plain Serializable bean with a
 * getter and setter for each field and no other logic. Because no serialVersionUID is declared,
 * Java derives one from the class shape, so adding or changing members alters the serialized form.
 */
package com.welvavio.social.message.model;

import java.io.Serializable;

public class MessageModel implements Serializable {
        private String defaultMsgContent;
        private String defaultMsgTime;
        private String jumpUrl;
        private String msgTypeName;
        private String msgTypeCode;
        private String msgTypeIcon;
        /**
         * A primitive int, so it reads 0 when the source never set it.
         */
        private int unreadMsgCount;

        public String getDefaultMsgContent() {
            return defaultMsgContent;
        }

        public void setDefaultMsgContent(String defaultMsgContent) {
            this.defaultMsgContent = defaultMsgContent;
        }

        public String getDefaultMsgTime() {
            return defaultMsgTime;
        }

        public void setDefaultMsgTime(String defaultMsgTime) {
            this.defaultMsgTime = defaultMsgTime;
        }

        public String getJumpUrl() {
            return jumpUrl;
        }

        public void setJumpUrl(String jumpUrl) {
            this.jumpUrl = jumpUrl;
        }

        public String getMsgTypeName() {
            return msgTypeName;
        }

        public void setMsgTypeName(String msgTypeName) {
            this.msgTypeName = msgTypeName;
        }

        public String getMsgTypeCode() {
            return msgTypeCode;
        }

        public void setMsgTypeCode(String msgTypeCode) {
            this.msgTypeCode = msgTypeCode;
        }

        public String getMsgTypeIcon() {
            return msgTypeIcon;
        }

        public void setMsgTypeIcon(String msgTypeIcon) {
            this.msgTypeIcon = msgTypeIcon;
        }

    public int getUnreadMsgCount() {
        return unreadMsgCount;
    }

    public void setUnreadMsgCount(int unreadMsgCount) {
        this.unreadMsgCount = unreadMsgCount;
    }
}
