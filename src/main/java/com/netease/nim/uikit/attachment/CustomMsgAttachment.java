/*
 * Base class for the app's custom IM attachments. Each subclass fixes a type code in its
 * constructor and supplies parseData and packData. toJson sends the type code and packData's
 * result through CustomMsgAttachmentParser.packData to build the wire string.
 */
package com.netease.nim.uikit.attachment;

import com.alibaba.fastjson.JSONObject;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;

import java.io.Serializable;

public abstract class CustomMsgAttachment implements MsgAttachment, Serializable {

    protected int type;

    public CustomMsgAttachment(int type){
        this.type = type;
    }

    /**
     * A null data object is ignored, so the subclass's fields keep their defaults.
     */
    public void fromJson(JSONObject data){
        if (data != null){parseData(data);
        }
    }

    @Override
    public String toJson(boolean b) {
        // The boolean argument is not used here.
        return CustomMsgAttachmentParser.packData(type, packData());
    }

    public int getType(){
        return type;
    }

    protected abstract void parseData(JSONObject data);

    protected abstract JSONObject packData();
}
