/*
 * Small photo helpers: one saves a bitmap into the app's external cache, the other picks the Uri
 * of a captured or chosen image by the request constant CAMERA or LIBRARY.
 */
package com.welvavio.social.utils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.Log;

import java.io.File;


public class PhotoUtil {
    private PhotoUtil() {
    }

    public static final int CAMERA = 0x2711;
    public static final int LIBRARY = 0x2712;

    /**
     * The name is appended to the cache directory path with no separator, so it must start with
     * "/", e.g. "/avatar.jpg". A null bitmap writes nothing.
     */
    public static void saveImage(Context context, Bitmap bitmap, String name) {
        Log.d("aaa", context.getExternalCacheDir().getAbsolutePath());

        if (bitmap != null) {
            FileUtil.writeImage(bitmap,
                    context.getExternalCacheDir().getAbsolutePath() + name, 100);
        }
    }

    /**
     * The CAMERA value gives a file Uri for cameraFile and the LIBRARY value gives the Uri carried
     * by the result Intent. Any other flag, or a null Intent, gives null.
     */
    public static Uri judgeBitmapDimension(File cameraFile, Intent data,
            int IMAGE_FLAG) throws OutOfMemoryError {
        Uri uri = null;

        if (IMAGE_FLAG == 0x2711) {
            try {
                uri = Uri.fromFile(cameraFile);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (IMAGE_FLAG == 0x2712) {
            if (data != null) {
                uri = data.getData();
            }
        }

        if (uri == null) {
            return null;
        }

        return uri;
    }

}
