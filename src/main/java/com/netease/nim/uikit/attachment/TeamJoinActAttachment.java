/*
 * Wraps an InvitationBean as the type-21 team invitation message. The bean is nested under "data"
 * when packed and mapped back with Gson when parsed.
 */
package com.netease.nim.uikit.attachment;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.welvavio.social.home.model.InvitationBean;

/**
 * 邀请您加入 活动
 */
public class TeamJoinActAttachment extends CustomMsgAttachment {
    public InvitationBean mFateModel;

    public TeamJoinActAttachment() {
        super(CustomMsgType.DATING_EVENT_INVITATION);
    }

    public TeamJoinActAttachment(InvitationBean fateModel) {
        this();
        this.mFateModel = fateModel;
    }

    @Override
    protected void parseData(JSONObject data) {
        mFateModel = new Gson().fromJson(data.toJSONString(), InvitationBean.class);
    }

    @Override
    protected JSONObject packData() {
        JSONObject data = new JSONObject();
        data.put("data",mFateModel);
        return data;
    }

    public String getContent() {
        // The invitation's title serves as the content text. mFateModel must be set, by the
        // constructor or by parseData, before this is called.
        return mFateModel.getTitle();
    }
}
