// Stand-in internals of the NetEase NIM SDK: the IMMessage model, with its JSON for the IM relay
// and for the local store. A custom message's attachment is parsed from its JSON on first use,
// with the parser registered through MsgService.registerCustomAttachmentParser.
package com.netease.nimlib.session;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.AttachStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.CustomMessageConfig;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.UUID;

public class IMMessageImpl implements IMMessage {
    private String uuid;
    private String sessionId;
    private SessionTypeEnum sessionType;
    private String fromAccount;
    private MsgTypeEnum msgType;
    private MsgDirectionEnum direct;
    private MsgStatusEnum status;
    private String content;
    private long time;
    private MsgAttachment attachment;
    private String attachStr;
    private transient boolean attachParsed;
    private String pushContent;
    private CustomMessageConfig config;

    public static IMMessageImpl outgoing(String sessionId, SessionTypeEnum sessionType, MsgTypeEnum msgType) {
        IMMessageImpl m = new IMMessageImpl();
        m.uuid = UUID.randomUUID().toString().replace("-", "");
        m.sessionId = sessionId;
        m.sessionType = sessionType;
        m.fromAccount = NimCore.account;
        m.msgType = msgType;
        m.direct = MsgDirectionEnum.Out;
        m.status = MsgStatusEnum.sending;
        m.time = System.currentTimeMillis();
        return m;
    }

    /** A message from the relay's poll: its session is the sender's account. */
    static IMMessageImpl incoming(JSONObject o) {
        IMMessageImpl m = fromJson(o);
        m.sessionId = m.fromAccount;
        m.direct = MsgDirectionEnum.In;
        m.status = MsgStatusEnum.success;
        return m;
    }

    /** A message of the local store. */
    static IMMessageImpl stored(JSONObject o) {
        IMMessageImpl m = fromJson(o);
        m.sessionId = NimCore.str(o, "sessionId");
        m.direct = MsgDirectionEnum.valueOf(o.optString("direct", "In"));
        m.status = MsgStatusEnum.valueOf(o.optString("status", "success"));
        return m;
    }

    private static IMMessageImpl fromJson(JSONObject o) {
        IMMessageImpl m = new IMMessageImpl();
        m.uuid = NimCore.str(o, "uuid");
        m.fromAccount = NimCore.str(o, "from");
        m.sessionType = NimCore.sessionType(NimCore.str(o, "sessionType"));
        m.msgType = MsgTypeEnum.valueOf(o.optString("msgType", "text"));
        m.content = NimCore.str(o, "content");
        m.attachStr = NimCore.str(o, "attach");
        m.pushContent = NimCore.str(o, "pushContent");
        m.time = o.optLong("time");
        return m;
    }

    /** The JSON sent to POST /im/send (the sender adds its token). */
    JSONObject toRelayJson() throws JSONException {
        return new JSONObject().put("uuid", uuid).put("from", fromAccount).put("to", sessionId)
                .put("sessionType", sessionType.name()).put("msgType", msgType.name()).put("content", content)
                .put("attach", attachment != null ? attachment.toJson(true) : attachStr)
                .put("pushContent", pushContent).put("time", time);
    }

    JSONObject toStoreJson() throws JSONException {
        return toRelayJson().put("attach", getAttachStr()).put("sessionId", sessionId)
                .put("direct", direct.name()).put("status", status.name());
    }

    void setFromAccount(String fromAccount) {
        this.fromAccount = fromAccount;
    }

    public void setTime(long time) {
        this.time = time;
    }

    @Override
    public String getUuid() {
        return uuid;
    }

    @Override
    public String getSessionId() {
        return sessionId;
    }

    @Override
    public SessionTypeEnum getSessionType() {
        return sessionType;
    }

    @Override
    public String getFromAccount() {
        return fromAccount;
    }

    @Override
    public MsgTypeEnum getMsgType() {
        return msgType;
    }

    @Override
    public MsgStatusEnum getStatus() {
        return status;
    }

    @Override
    public void setStatus(MsgStatusEnum status) {
        this.status = status;
    }

    @Override
    public AttachStatusEnum getAttachStatus() {
        // Always def in this stub, whatever the attachment, unlike the NIM SDK, which reports the
        // attachment's actual transfer state, such as transferring while it is uploaded or
        // downloaded.
        return AttachStatusEnum.def;
    }

    @Override
    public MsgDirectionEnum getDirect() {
        return direct;
    }

    @Override
    public String getContent() {
        return content;
    }

    @Override
    public void setContent(String content) {
        this.content = content;
    }

    @Override
    public long getTime() {
        return time;
    }

    @Override
    public MsgAttachment getAttachment() {
        if (attachment == null && !attachParsed && attachStr != null && msgType == MsgTypeEnum.custom && NimCore.parser != null) {
            attachParsed = true;
            try {
                attachment = NimCore.parser.parse(attachStr);
            } catch (RuntimeException e) {
                attachment = null;
            }
        }
        return attachment;
    }

    @Override
    public void setAttachment(MsgAttachment attachment) {
        this.attachment = attachment;
        this.attachStr = null;
        this.attachParsed = true;
    }

    @Override
    public String getAttachStr() {
        return attachStr != null ? attachStr : attachment != null ? attachment.toJson(false) : null;
    }

    @Override
    public String getPushContent() {
        return pushContent;
    }

    @Override
    public void setPushContent(String pushContent) {
        this.pushContent = pushContent;
    }

    @Override
    public void setConfig(CustomMessageConfig config) {
        this.config = config;
    }

    @Override
    public int getTeamMsgUnAckCount() {
        // Always 0 in this stub, even for a Team session, unlike the NIM SDK, where a team message
        // that asks for read receipts reports how many members have not yet read it.
        return 0;
    }
}
