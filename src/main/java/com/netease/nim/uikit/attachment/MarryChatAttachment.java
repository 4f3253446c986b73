/*
 * Wraps a UsersBean as the type-1 start-chat message.
 */
package com.netease.nim.uikit.attachment;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.drarerix.marry.bean.UsersBean;

public class MarryChatAttachment extends CustomMsgAttachment{


    public UsersBean mUsersBean;

    public MarryChatAttachment(){
        super(CustomMsgType.START_CHAT);
    }
    public MarryChatAttachment(UsersBean usersBean){
        this();
        this.mUsersBean = usersBean;
    }
    @Override
    protected void parseData(JSONObject data) {
        // The parser passes in the object found under the top-level "data" key. That is exactly
        // what packData wrote there, so the bean round-trips.
        mUsersBean = new Gson().fromJson(data.toJSONString(),UsersBean.class);
    }

    @Override
    protected JSONObject packData() {
        // Together with the START_CHAT branch of the parser's packData, this gives the wire form
        // {"data":{user},"type":1}.
        JSONObject data = new JSONObject();
        data.put("data",mUsersBean);
        return data;
    }

    public String getContent() {
        return mUsersBean.getNickname();
    }
}
