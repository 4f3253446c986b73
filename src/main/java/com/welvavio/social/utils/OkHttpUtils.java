/*
 * Downloads a URL synchronously with a new OkHttpClient and decodes the body into a Bitmap; the
 * blocking call must not run on Android's main thread.
 */
package com.welvavio.social.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class OkHttpUtils {
    public Bitmap getBitmapFromUrl(String url) throws IOException {
        Request request = new Request.Builder()
                .url(url)
                .build();

        OkHttpClient client = new OkHttpClient();
        // try-with-resources closes the response after decoding; decodeStream returns null when
        // the bytes are not an image.
        try (Response response = client.newCall(request).execute()) {
            return BitmapFactory.decodeStream(response.body().byteStream());
        }
    }
}
