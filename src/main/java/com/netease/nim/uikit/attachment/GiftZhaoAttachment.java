/*
 * Carries a ZhaoSendData greeting-gift payload as a type-4 message. It is nested under "data" when
 * packed and rebuilt with Gson when parsed.
 */
package com.netease.nim.uikit.attachment;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.netease.nim.uikit.api.model.gift.ZhaoSendData;

//招呼礼物
public class GiftZhaoAttachment extends CustomMsgAttachment {
    public ZhaoSendData zhaoSendData;

    public GiftZhaoAttachment() {
        super(CustomMsgType.ZHAO_HU_GIFT);
    }

    public GiftZhaoAttachment(ZhaoSendData giftSendData) {
        this();
        this.zhaoSendData = giftSendData;
    }

    @Override
    protected void parseData(JSONObject data) {
        zhaoSendData = new Gson().fromJson(data.toJSONString(), ZhaoSendData.class);
    }

    @Override
    protected JSONObject packData() {
        JSONObject data = new JSONObject();
        data.put("data", zhaoSendData);
        return data;
    }

    public String getContent() {
        // Returns the post text. zhaoSendData must already be set, either by the constructor or by
        // parseData.
        return zhaoSendData.content;
    }
}
