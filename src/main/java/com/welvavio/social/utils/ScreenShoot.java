/*
 * Writes a bitmap into the shared image collection through MediaStore. The result is reported
 * through SaveListener on the caller's thread, only after the write attempt has finished.
 */
package com.welvavio.social.utils;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.OutputStream;

public class ScreenShoot {

    public interface SaveListener {
        void onSuccess();

        void onFail();
    }

    /**
     * Saves bitmap as a JPEG into the device's gallery (MediaStore images) and tells listener.
     */
    public static void saveImageToGallery(Context context, Bitmap bitmap, SaveListener listener) {
        ContentResolver resolver = context.getContentResolver();
        ContentValues values = new ContentValues();
        // The millisecond timestamp gives each save a distinct display name.
        values.put(MediaStore.Images.Media.DISPLAY_NAME, "IMG_" + System.currentTimeMillis() + ".jpg");
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        // saved stays false unless the stream opened and compress succeeded, so a null uri, a null
        // stream or any thrown exception ends in onFail.
        boolean saved = false;
        try {
            Uri uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            if (uri != null) {
                // try-with-resources closes the stream before the listener runs, so the image is
                // fully written when onSuccess fires.
                try (OutputStream os = resolver.openOutputStream(uri)) {
                    saved = os != null && bitmap.compress(Bitmap.CompressFormat.JPEG, 100, os);
                }
            }
        } catch (Exception e) {
            L.e("saveImageToGallery", String.valueOf(e.getMessage()));
        }
        // A null listener is allowed; the save still happens without a callback.
        if (listener == null) {
            return;
        }
        if (saved) {
            listener.onSuccess();
        } else {
            listener.onFail();
        }
    }
}
