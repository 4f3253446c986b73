// Stand-in for Xiaomi MiPush (not served): registerPush registers with an id made once and kept on the device; nothing is pushed here.
package com.xiaomi.mipush.sdk;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public class MiPushClient {
    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("mipush_stand_in", Context.MODE_PRIVATE);
    }

    public static void registerPush(Context context, String appID, String appToken) {
        if (!prefs(context).contains("reg_id")) {
            prefs(context).edit().putString("reg_id", UUID.randomUUID().toString().replace("-", "")).apply();
        }
    }

    public static void unregisterPush(Context context) {
    }

    public static void resumePush(Context context, String category) {
    }

    /** null until registerPush has run on this device. */
    public static String getRegId(Context context) {
        return prefs(context).getString("reg_id", null);
    }
}
