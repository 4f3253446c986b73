/*
 * Carries a MatchModel holding two head pictures as a type-5 match message. packData nests the
 * model under "data". parseData uses Gson to map a JSON object onto its myHeadPic and theyHeadPic
 * fields.
 */
package com.netease.nim.uikit.attachment;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.netease.nim.uikit.api.model.gift.MatchModel;

public class MatchMsgAttachment extends CustomMsgAttachment{
    public MatchModel matchModel;

    public MatchMsgAttachment(){
        super(CustomMsgType.MSG_MATCH);
    }
    public MatchMsgAttachment(MatchModel matchModels){
        this();
        this.matchModel = matchModels;
    }
    @Override
    protected void parseData(JSONObject data) {
        matchModel = new Gson().fromJson(data.toJSONString(),MatchModel.class);
    }

    @Override
    protected JSONObject packData() {
        JSONObject data = new JSONObject();
        data.put("data",matchModel);
        return data;
    }
}
