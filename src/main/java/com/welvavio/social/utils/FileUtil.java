package com.welvavio.social.utils;

import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class FileUtil {

    /**
     * Writes bitmap as a JPEG of the given quality (0-100) to absPath, creating its folder. A
     * failure is only logged.
     */
    public static void writeImage(Bitmap bitmap, String absPath, int quality) {
        File file = new File(absPath);
        if (file.getParentFile() != null) {
            file.getParentFile().mkdirs();
        }
        try (OutputStream os = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, os);
        } catch (IOException e) {
            L.e("writeImage", e.getMessage());
        }
    }

    /**
     * Copies the stream into file, replacing it, and closes the stream.
     */
    public static void writeBytesToFile(InputStream is, File file) throws IOException {
        if (file.getParentFile() != null) {
            file.getParentFile().mkdirs();
        }
        try (InputStream in = is; OutputStream os = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                os.write(buffer, 0, len);
            }
        }
    }

    /**
     * The extension of the file name without the dot ("a/b.jpg" gives "jpg"), or "" if it has
     * none.
     */
    public static String getExtensionName(String filename) {
        if (filename == null) {
            return "";
        }
        String name = filename.substring(filename.lastIndexOf('/') + 1);
        int dot = name.lastIndexOf('.');
        return dot > -1 ? name.substring(dot + 1) : "";
    }
}
