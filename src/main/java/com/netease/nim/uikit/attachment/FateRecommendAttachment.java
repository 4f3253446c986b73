/*
 * Sends a FateModel recommendation card as a type-8 custom message, nesting the model under "data"
 * on the way out.
 */
package com.netease.nim.uikit.attachment;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.netease.nim.uikit.api.model.gift.FateModel;

//推荐缘分动态消息
public class FateRecommendAttachment extends CustomMsgAttachment{
    public FateModel mFateModel;

    public FateRecommendAttachment(){
        super(CustomMsgType.MSG_FATE);
    }
    public FateRecommendAttachment(FateModel fateModel){
        this();
        this.mFateModel = fateModel;
    }
    @Override
    protected void parseData(JSONObject data) {
        // Gson maps the given object onto FateModel field by field. Its keys must match
        // FateModel's field names, such as nickName or giftPicUrl.
        mFateModel = new Gson().fromJson(data.toJSONString(),FateModel.class);
    }

    @Override
    protected JSONObject packData() {
        JSONObject data = new JSONObject();
        data.put("data",mFateModel);
        return data;
    }

    public String getContent() {
        return mFateModel.getNickName();
    }
}
