// Stand-in for vivo push VUpsManager (not served): registerToken answers a token made once and kept on the device; the rest succeed (code 0).
package com.vivo.push.ups;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public class VUpsManager {
    private static final VUpsManager INSTANCE = new VUpsManager();

    public static VUpsManager getInstance() {
        return INSTANCE;
    }

    public void registerToken(Context context, String appId, String appKey, String appSecret, UPSRegisterCallback callback) {
        SharedPreferences prefs = context.getSharedPreferences("vivo_push_stand_in", Context.MODE_PRIVATE);
        String token = prefs.getString("token", null);
        if (token == null) {
            // The token is a random dash-free UUID, not one that vivo's push service issues, and
            // appId, appKey and appSecret are ignored.
            token = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString("token", token).apply();
        }
        callback.onResult(new TokenResult(0, token));
    }

    public void unRegisterToken(Context context, UPSRegisterCallback callback) {
        callback.onResult(new TokenResult(0, null));
    }

    public void turnOnPush(Context context, UPSTurnCallback callback) {
        callback.onResult(new CodeResult(0));
    }
}
