/*
 * Carries a GiftSendData as the type-7 newcomer greeting gift message. It uses the same nested
 * "data" packing and Gson parsing as the type-3 gift message.
 */
package com.netease.nim.uikit.attachment;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.netease.nim.uikit.api.model.gift.GiftSendData;

public class PrivateGiftAttachment extends CustomMsgAttachment {
    public GiftSendData mGiftSendData;

    public PrivateGiftAttachment() {
        super(CustomMsgType.MSG_PRIVATE_GIFT);
    }
    public PrivateGiftAttachment(GiftSendData giftSendData){
        this();
        this.mGiftSendData = giftSendData;
    }
    @Override
    protected void parseData(JSONObject data) {
        mGiftSendData = new Gson().fromJson(data.toJSONString(),GiftSendData.class);
    }

    @Override
    protected JSONObject packData() {
        JSONObject data = new JSONObject();
        data.put("data",mGiftSendData);
        return data;
    }

    public String getContent() {
        // Here the gift code, not the gift name, is returned as the content text. mGiftSendData
        // must be set first.
        return mGiftSendData.giftCode;
    }
}
