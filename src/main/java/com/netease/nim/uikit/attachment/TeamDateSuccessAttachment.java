/*
 * Wraps a TeamDateSuccessBean as the type-24 message for a team date that ended in success. The
 * bean is nested under "data" for sending and rebuilt from a JSON object with Gson.
 */
package com.netease.nim.uikit.attachment;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.welvavio.social.home.model.TeamDateSuccessBean;

/**
 * 组局牵手成功
 */
public class TeamDateSuccessAttachment extends CustomMsgAttachment {
    public TeamDateSuccessBean mFateModel;

    public TeamDateSuccessAttachment() {
        super(CustomMsgType.DATING_EVENT_SUCCESS);
    }

    public TeamDateSuccessAttachment(TeamDateSuccessBean fateModel) {
        this();
        this.mFateModel = fateModel;
    }

    @Override
    protected void parseData(JSONObject data) {
        mFateModel = new Gson().fromJson(data.toJSONString(), TeamDateSuccessBean.class);
    }

    @Override
    protected JSONObject packData() {
        JSONObject data = new JSONObject();
        data.put("data",mFateModel);
        return data;
    }

    public String getContent() {
        // The bean's address serves as the content text. mFateModel must be set, by the
        // constructor or by parseData, before this is called.
        return mFateModel.getAddress();
    }
}
