/*
 * Receives Qiniu upload outcomes with the key, response info and JSON body.
 */
package com.drarerix.marry.impl;

import com.qiniu.android.http.ResponseInfo;

import org.json.JSONObject;

public interface UpLoadCallBack {

    void onSuccess(String key, ResponseInfo info, JSONObject response);

    void onFail(String key, ResponseInfo info, JSONObject response);
}
