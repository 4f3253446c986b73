// Stand-in for the NetEase NIM SDK's MsgService: messages and custom notifications go to the other
// account through the IM relay (POST /im/send, /im/notify); history, recent contacts and unread
// counts are kept in this account's local store.
package com.netease.nimlib.sdk.msg;

import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachmentParser;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.CustomNotification;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.netease.nimlib.session.NimCore;

import java.util.List;

public class MsgService {
    /** Given to setChattingAccount when no chat is open. */
    public static final String MSG_CHATTING_ACCOUNT_NONE = "";

    private MsgService() {
    }

    public InvocationFuture<Void> sendMessage(IMMessage message, boolean resend) {
        return NimCore.sendMessage(message);
    }

    public InvocationFuture<Void> sendCustomNotification(CustomNotification notification) {
        return NimCore.sendCustomNotification(notification);
    }

    public InvocationFuture<Void> saveMessageToLocal(IMMessage message, boolean notify) {
        return NimCore.saveMessageToLocal(message, notify);
    }

    /** Removes the message from the local store. */
    public void deleteChattingHistory(IMMessage message) {
        NimCore.deleteMessage(message);
    }

    public void updateIMMessageStatus(IMMessage message) {
        NimCore.updateMessage(message);
    }

    /** Messages of the anchor's session older than the anchor (all when its time is 0), newest first. */
    public InvocationFuture<List<IMMessage>> pullMessageHistory(IMMessage anchor, int limit, boolean persist) {
        return NimCore.queryHistory(anchor, limit);
    }

    public InvocationFuture<List<IMMessage>> queryMessageListByUuid(List<String> uuids) {
        return NimCore.queryByUuid(uuids);
    }

    /** The recent sessions, latest first. */
    public InvocationFuture<List<RecentContact>> queryRecentContacts() {
        return NimCore.queryRecentContacts();
    }

    public void clearUnreadCount(String account, SessionTypeEnum sessionType) {
        NimCore.clearUnreadCount(account, sessionType);
    }

    public int getTotalUnreadCount() {
        return NimCore.getTotalUnreadCount();
    }

    /** Messages arriving for the open chat are not counted as unread; MSG_CHATTING_ACCOUNT_NONE when none is open. */
    public void setChattingAccount(String account, SessionTypeEnum sessionType) {
        NimCore.setChattingAccount(account, sessionType);
    }

    public void registerCustomAttachmentParser(MsgAttachmentParser parser) {
        NimCore.parser = parser;
    }
}
