/*
 * Builds the SDKOptions used to start the chat SDK: status-bar notifications that open
 * MainActivity with a green blinking LED and a bundled sound, a storage root under the app cache
 * directory, and attachment preloading. The notification config is also handed to DemoCache.
 * getAppCacheDir repeats NimSDKOptionConfig's directory choice, and configServerAddress can
 * override the app key and server addresses from PrivatizationConfig.
 */
package com.welvavio.social.im.chat.option;

import android.content.Context;
import android.graphics.Color;
import android.os.Environment;
import android.text.TextUtils;

import com.netease.nimlib.sdk.SDKOptions;
import com.netease.nimlib.sdk.ServerAddresses;
import com.netease.nimlib.sdk.StatusBarNotificationConfig;
import com.drarerix.marry.activity.MainActivity;
import com.welvavio.social.R;
import com.welvavio.social.im.chat.DemoCache;
import com.welvavio.social.utils.L;

import java.io.IOException;

/**
 * 构建SDK初始化参数
 */
public class SDKOptionHelper {

    public static SDKOptions getOptions(Context context) {
        L.d("im----", SDKOptionHelper.class.getSimpleName() + "---------");
        SDKOptions options = new SDKOptions();

        // 如果将新消息通知提醒托管给SDK完成，需要添加以下配置。
        StatusBarNotificationConfig config = new StatusBarNotificationConfig();
        config.notificationEntrance = MainActivity.class; // 点击通知栏跳转到该Activity
        config.notificationFolded = false;
        config.notificationSmallIconId = R.mipmap.ic_launcher;
        config.ledARGB = Color.GREEN;
        // The LED stays on 1000 ms then off 1500 ms, a 2.5 s cycle.
        config.ledOnMs = 1000;
        config.ledOffMs = 1500;
        // 通知铃声的uri字符串
        config.notificationSound = "android.resource://" + context.getPackageName() + "/raw/msg";
        options.statusBarNotificationConfig = config;
        DemoCache.setNotificationConfig(config);

        // E.g. a cache dir of /x/cache gives /x/cache/nim.
        options.sdkStorageRootPath = getAppCacheDir(context) + "/nim";

        options.preloadAttach = true;

        return options;
    }

    /**
     * 配置APP保存数据的目录，优先使用SD卡的应用扩展存储目录
     */
    static String getAppCacheDir(Context context) {
        String storageRootPath = null;
        try {
            if (context.getExternalCacheDir() != null) {
                storageRootPath = context.getExternalCacheDir().getCanonicalPath();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return TextUtils.isEmpty(storageRootPath) ? Environment.getExternalStorageDirectory()
                + "/" + DemoCache.getContext().getPackageName() : storageRootPath;
    }

    /**
     * 配置private数据
     */
    private static void configServerAddress(SDKOptions options) {
        String appKey = PrivatizationConfig.getAppKey();
        // A null or empty key leaves options.appKey as it was; null addresses below likewise keep
        // serverConfig.
        if (!TextUtils.isEmpty(appKey)) {
            options.appKey = appKey;
        }

        ServerAddresses serverAddresses = PrivatizationConfig.getServerAddresses();
        if (serverAddresses != null) {
            options.serverConfig = serverAddresses;
        }
    }
}
