/*
 * Converts between the wire JSON of custom IM messages and attachment objects. parse reads the
 * integer "type" and the "data" object and builds the matching attachment. The static packData
 * does the reverse for CustomMsgAttachment subclasses and SnapChatAttachment. The wire form is
 * {"type":n,"data":{...}}, except for START_CHAT, where type sits beside the subclass's own "data"
 * key.
 */
package com.netease.nim.uikit.attachment;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachmentParser;

public final class CustomMsgAttachmentParser implements MsgAttachmentParser{

    private static final String KEY_TYPE = "type";
    private static final String KEY_DATA = "data";

    @Override
    public MsgAttachment parse(String json) {
        // 获取type对应的数据模板
        MsgAttachment sAttachment = null;
        com.netease.nim.uikit.attachment.JLog.e("自定义消息:" + json);
        JSONObject obj = JSON.parseObject(json);
        // If "type" is absent, getInteger returns null and unboxing it to int throws
        // NullPointerException.
        int type = obj.getInteger(KEY_TYPE);
        JSONObject data = obj.getJSONObject(KEY_DATA);
        com.netease.nim.uikit.attachment.JLog.d("type->" + type);
        // Only START_CHAT and the team-creation notice build an attachment. Any other type returns
        // null.
        switch (type) {
            case CustomMsgType.START_CHAT:
                //开启聊天
                MarryChatAttachment chatAttachment = new MarryChatAttachment();
                chatAttachment.fromJson(data);
                sAttachment = chatAttachment;
                break;
            case CustomMsgType.DATING_EVENT_PARTAKE_SUCCESS:
                //群创建成功
                CreateTeamAttachment teamAttachment = new CreateTeamAttachment();
                teamAttachment.fromJson(data);
                sAttachment = teamAttachment;
                break;
        }


        return sAttachment;
    }

    public static String packData(int type, JSONObject data){
        if (CustomMsgType.START_CHAT == type){// 开启聊天：data本身已带data字段，直接加入type
            data.put(KEY_TYPE, type);
            return data.toJSONString();
        }
        // Example: type 3 with {"data":{...}} becomes {"type":3,"data":{"data":{...}}}. A null
        // data gives just {"type":3}.
        JSONObject json = new JSONObject();
        json.put(KEY_TYPE, type);
        if (data != null){
            json.put(KEY_DATA, data);
        }
        return json.toJSONString();
    }
}
