/*
 * Wraps a MilkDateListBean as the type-20 message that announces a successful team creation.
 * packData nests the bean under a "data" key. The parser hands that outer object back into
 * parseData.
 */
package com.netease.nim.uikit.attachment;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.welvavio.social.home.model.MilkDateListBean;

/**
 * 群创建成功消息体
 */
public class CreateTeamAttachment extends CustomMsgAttachment {
    public MilkDateListBean mFateModel;

    public CreateTeamAttachment() {
        // Type 20, which CustomMsgAttachmentParser.parse builds back.
        super(CustomMsgType.DATING_EVENT_PARTAKE_SUCCESS);
    }

    public CreateTeamAttachment(MilkDateListBean fateModel) {
        this();
        this.mFateModel = fateModel;
    }

    @Override
    protected void parseData(JSONObject data) {
        // Reads the nested "data" key because packData stored the bean there. It turns that value
        // into a string with fastjson and maps it onto the bean with Gson.
        mFateModel = new Gson().fromJson(JSONObject.toJSONString(data.get("data")), MilkDateListBean.class);
    }

    @Override
    protected JSONObject packData() {
        JSONObject data = new JSONObject();
        data.put("data",mFateModel);
        return data;
    }

    public String getContent() {
        return mFateModel.getContent();
    }
}
