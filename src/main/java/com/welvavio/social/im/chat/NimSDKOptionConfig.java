/*
 * Picks the directory for app-saved data, falling back when no external cache directory is
 * available.
 */
package com.welvavio.social.im.chat;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import java.io.IOException;

public class NimSDKOptionConfig {
    /**
     * 配置APP保存图片/语音/文件/log等数据的目录
     * 这里示例用SD卡的应用扩展存储目录
     */
    public static String getAppCacheDir(Context context) {
        String storageRootPath = null;
        try {
            // SD卡应用扩展存储区
            if (context.getExternalCacheDir() != null) {
                storageRootPath = context.getExternalCacheDir()
                        .getCanonicalPath();
            }
        } catch (IOException e) {
            // On IOException storageRootPath stays null, which triggers the fallback below.
            e.printStackTrace();
        }

        // The fallback is the external storage root plus the package name taken from DemoCache's
        // context.
        return TextUtils.isEmpty(storageRootPath) ? Environment.getExternalStorageDirectory()
                + "/" + DemoCache.getContext().getPackageName() : storageRootPath;
    }

}
