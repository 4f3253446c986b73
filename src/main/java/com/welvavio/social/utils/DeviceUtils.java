package com.welvavio.social.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

public class DeviceUtils {

    private static String uuid;

    /**
     * A stable id of this device for this app, made from ANDROID_ID; without one, a random id
     * kept for the process.
     */
    public static String getUUID(Context context) {
        if (uuid == null) {
            String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            uuid = TextUtils.isEmpty(androidId) ? UUID.randomUUID().toString()
                    : UUID.nameUUIDFromBytes(androidId.getBytes(StandardCharsets.UTF_8)).toString();
        }
        return uuid;
    }

    public static String getDevice() {
        return Build.DEVICE;
    }

    public static String getModel() {
        return Build.MODEL;
    }

    public static String getOSVersion() {
        return Build.VERSION.RELEASE;
    }

    /**
     * Whether an app handles Alipay's alipays:// links, that is, Alipay is installed.
     */
    public static boolean isAliPayInstalled(Context context) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("alipays://platformapi/startApp"));
        return intent.resolveActivity(context.getPackageManager()) != null;
    }

    /**
     * Whether the ROM is EMUI 10 or later, read from ro.build.version.emui ("EmotionUI_10.0.0").
     */
    public static boolean isEmui10() {
        try {
            Class<?> c = Class.forName("android.os.SystemProperties");
            String emui = (String) c.getMethod("get", String.class, String.class).invoke(null, "ro.build.version.emui", "");
            if (TextUtils.isEmpty(emui) || !emui.contains("_")) {
                return false;
            }
            String version = emui.substring(emui.indexOf('_') + 1);
            return Integer.parseInt(version.split("\\.")[0]) >= 10;
        } catch (Exception e) {
            return false;
        }
    }
}
