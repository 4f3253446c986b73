// Stand-in for Qiniu Android SDK 8.x UploadManager (the served 7.5.2 lacks members): posts the file as multipart (key, token, file)
// to Configuration.UPLOAD_HOST + "/upload" on a background thread and hands the outcome to the handler on the main thread.
package com.qiniu.android.storage;

import android.os.Handler;
import android.os.Looper;

import com.qiniu.android.http.ResponseInfo;

import org.json.JSONObject;

import java.io.File;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public final class UploadManager {
    private final OkHttpClient client;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public UploadManager(Configuration config) {
        client = new OkHttpClient.Builder()
                .connectTimeout(config.connectTimeout, TimeUnit.SECONDS)
                .readTimeout(config.responseTimeout, TimeUnit.SECONDS)
                .build();
    }

    /**
     * The options argument is never read, so a progress handler or cancellation signal passed in
     * UploadOptions has no effect here. Qiniu's SDK reports progress through it and can cancel the
     * upload.
     */
    public void put(final String filePath, final String key, final String token,
                    final UpCompletionHandler completionHandler, final UploadOptions options) {
        new Thread(() -> {
            ResponseInfo info;
            JSONObject json = null;
            File file = new File(filePath);
            if (!file.isFile()) {
                info = new ResponseInfo(ResponseInfo.NetworkError, "file not found: " + filePath);
            } else {
                RequestBody body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                        .addFormDataPart("key", key == null ? "" : key)
                        .addFormDataPart("token", token == null ? "" : token)
                        .addFormDataPart("file", file.getName(), RequestBody.create(MediaType.parse("application/octet-stream"), file))
                        .build();
                // Every file goes up in a single request, with no retry. Qiniu's SDK splits files
                // above its size threshold into resumable blocks and retries failed requests.
                Request request = new Request.Builder().url(Configuration.UPLOAD_HOST + "/upload").post(body).build();
                try (Response response = client.newCall(request).execute()) {
                    String text = response.body() == null ? "" : response.body().string();
                    String error = null;
                    try {
                        json = new JSONObject(text);
                        if (!response.isSuccessful()) error = json.optString("error", response.message());
                    } catch (Exception e) {
                        error = response.isSuccessful() ? "unexpected response: " + text : response.message();
                    }
                    info = new ResponseInfo(response.code(), error);
                } catch (Exception e) {
                    info = new ResponseInfo(ResponseInfo.NetworkError, String.valueOf(e));
                }
            }
            final ResponseInfo result = info;
            final JSONObject response = json;
            mainHandler.post(() -> completionHandler.complete(key, result, response));
        }, "qiniu-upload").start();
    }
}
