/*
 * Wraps a TeamLookPicBean as the type-23 reminder to view a picture. The bean is nested under
 * "data" when packed and mapped back with Gson when parsed.
 */
package com.netease.nim.uikit.attachment;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.welvavio.social.home.model.TeamLookPicBean;

/**
 * 提醒查看图片消息
 */
public class TeamLookPicAttachment extends CustomMsgAttachment {
    public TeamLookPicBean mFateModel;

    public TeamLookPicAttachment() {
        super(CustomMsgType.DATING_EVENT_REMIND_VIEW_PICTURE);
    }

    public TeamLookPicAttachment(TeamLookPicBean fateModel) {
        this();
        this.mFateModel = fateModel;
    }

    @Override
    protected void parseData(JSONObject data) {
        mFateModel = new Gson().fromJson(data.toJSONString(), TeamLookPicBean.class);
    }

    @Override
    protected JSONObject packData() {
        JSONObject data = new JSONObject();
        data.put("data",mFateModel);
        return data;
    }

    public String getContent() {
        // The bean's content serves as the message text. mFateModel must be set, by the
        // constructor or by parseData, before this is called.
        return mFateModel.getContent();
    }
}
