/*
 * File attachment for burn-after-reading messages. toJson writes the file fields as JSON and wraps
 * them as type 2 through CustomMsgAttachmentParser.packData. load reads the same keys back into
 * the inherited path, md5, url and size fields.
 */
package com.netease.nim.uikit.attachment;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.netease.nimlib.sdk.msg.attachment.FileAttachment;

public class SnapChatAttachment extends FileAttachment {

    private static final String KEY_PATH    = "path";
    private static final String KEY_MD5     = "md5";
    private static final String KEY_URL     = "url";
    private static final String KEY_SIZE    = "size";

    public SnapChatAttachment(){}

    public SnapChatAttachment(JSONObject obj){
        load(obj);
    }

    @Override
    public String toJson(boolean send) {
        JSONObject obj = new JSONObject();
        try {
            // The local path is written only when send is false. Locally stored copies keep it,
            // while copies going out leave it out.
            if (!send && !TextUtils.isEmpty(path))
                obj.put(KEY_PATH, path);

            // md5 is written only when it is non-empty, but url and size are written every time.
            if (!TextUtils.isEmpty(md5))
                obj.put(KEY_MD5, md5);

            obj.put(KEY_URL, url);
            obj.put(KEY_SIZE, size);
        }catch (Exception e){
            e.printStackTrace();
        }
        return CustomMsgAttachmentParser.packData(CustomMsgType.SNAP_MSG,obj);
    }


    private void load(JSONObject obj){
        path    = obj.getString(KEY_PATH);
        md5     = obj.getString(KEY_MD5);
        url     = obj.getString(KEY_URL);
        // A missing size key leaves size at 0 instead of failing.
        size    = obj.containsKey(KEY_SIZE) ? obj.getLong(KEY_SIZE) : 0;
    }
}
