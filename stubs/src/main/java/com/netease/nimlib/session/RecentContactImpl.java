// Stand-in internals of the NetEase NIM SDK: a recent session built from its latest message.
package com.netease.nimlib.session;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.RecentContact;

final class RecentContactImpl implements RecentContact {
    private final IMMessage latest;
    private final int unreadCount;

    RecentContactImpl(IMMessage latest, int unreadCount) {
        this.latest = latest;
        this.unreadCount = unreadCount;
    }

    @Override
    public String getContactId() {
        return latest.getSessionId();
    }

    @Override
    public String getFromAccount() {
        return latest.getFromAccount();
    }

    @Override
    public SessionTypeEnum getSessionType() {
        return latest.getSessionType();
    }

    @Override
    public String getRecentMessageId() {
        return latest.getUuid();
    }

    @Override
    public MsgTypeEnum getMsgType() {
        return latest.getMsgType();
    }

    @Override
    public MsgStatusEnum getMsgStatus() {
        return latest.getStatus();
    }

    @Override
    public int getUnreadCount() {
        return unreadCount;
    }

    @Override
    public String getContent() {
        return latest.getContent();
    }

    @Override
    public long getTime() {
        return latest.getTime();
    }

    @Override
    public MsgAttachment getAttachment() {
        return latest.getAttachment();
    }
}
