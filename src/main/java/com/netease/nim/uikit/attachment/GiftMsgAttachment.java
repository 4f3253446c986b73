/*
 * Carries a GiftSendData as a type-3 gift message. packData nests it under "data", parseData maps
 * a JSON object onto it with Gson, and getContent returns the gift name.
 */
package com.netease.nim.uikit.attachment;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.netease.nim.uikit.api.model.gift.GiftSendData;

//礼物消息
public class GiftMsgAttachment extends CustomMsgAttachment{
    public GiftSendData sendGiftData;

    public GiftMsgAttachment(){
        super(CustomMsgType.MSG_GIFT);
    }
    public GiftMsgAttachment(GiftSendData giftSendData){
        this();
        this.sendGiftData = giftSendData;
    }
    @Override
    protected void parseData(JSONObject data) {
        // Keys in data are matched to GiftSendData's public field names, such as giftCode or
        // expireTime. Unknown keys are skipped, and missing ones stay null or 0.
        sendGiftData = new Gson().fromJson(data.toJSONString(),GiftSendData.class);
    }

    @Override
    protected JSONObject packData() {
        JSONObject data = new JSONObject();
        data.put("data",sendGiftData);
        return data;
    }

    public String getContent() {
        return sendGiftData.giftName;
    }
}
