// Stand-in for the NetEase NIM SDK's RecentContact: one session of the recent-chats list, with its
// latest message and unread count (MsgService.queryRecentContacts, MsgServiceObserve.observeRecentContact).
package com.netease.nimlib.sdk.msg.model;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

public interface RecentContact {
    /** The other account of a P2P session. */
    String getContactId();

    /** The sender of the latest message. */
    String getFromAccount();

    SessionTypeEnum getSessionType();

    String getRecentMessageId();

    MsgTypeEnum getMsgType();

    MsgStatusEnum getMsgStatus();

    int getUnreadCount();

    /** The latest message's text (for custom messages, the text given with the attachment). */
    String getContent();

    long getTime();

    MsgAttachment getAttachment();
}
