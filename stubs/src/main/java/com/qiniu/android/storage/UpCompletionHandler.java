// Stand-in for Qiniu Android SDK 8.x UpCompletionHandler (the served 7.5.2 lacks members): called on the main thread when an upload ends.
package com.qiniu.android.storage;

import com.qiniu.android.http.ResponseInfo;

import org.json.JSONObject;

public interface UpCompletionHandler {
    void complete(String key, ResponseInfo info, JSONObject response);
}
