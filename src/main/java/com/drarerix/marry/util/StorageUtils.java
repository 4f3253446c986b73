package com.drarerix.marry.util;

import android.content.Context;

import java.io.File;

/**
 * Where the app keeps files it downloads.
 */
public class StorageUtils {

    /**
     * The path the update APK is downloaded to: the app's own external files directory (no
     * storage permission needed; shared through the FileProvider "external-files-path"), or its
     * internal files directory when no external storage is mounted.
     */
    public static String getApkPath(Context context) {
        File dir = context.getExternalFilesDir(null);
        if (dir == null) {
            dir = context.getFilesDir();
        }
        return new File(dir, "marry_update.apk").getAbsolutePath();
    }
}
