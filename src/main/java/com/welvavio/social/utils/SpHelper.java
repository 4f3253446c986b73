package com.welvavio.social.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.drarerix.marry.base.MarryApplication;
import com.drarerix.marry.util.PreferenceUtils;

/**
 * The social side's key-value store (the IM account, the user id, the pages' cache data...).
 * The login token is not kept here: the marry login saves it with PreferenceUtils under "token",
 * and getToken() reads it from there, so the IM logs in once the app holds a login token.
 */
public class SpHelper {

    private static final String FILE_NAME = "social_config";

    private static SpHelper instance;

    public static SpHelper getInstance() {
        if (instance == null) {
            instance = new SpHelper();
        }
        return instance;
    }

    private SharedPreferences sp() {
        return MarryApplication.getContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public String getString(String key, String def) {
        return sp().getString(key, def);
    }

    public int getInt(String key, int def) {
        return sp().getInt(key, def);
    }

    public void setString(String key, String value) {
        sp().edit().putString(key, value).apply();
    }

    /**
     * The app's login token, "" when logged out.
     */
    public String getToken() {
        return PreferenceUtils.getString(MarryApplication.getContext(), Constant.KEY_SP_TOKEN, "");
    }

    /**
     * An editor on this store; the caller applies it.
     */
    public SharedPreferences.Editor getConfigEditor() {
        return sp().edit();
    }

    /**
     * Logs out: removes everything stored here and the login token.
     */
    public void clear() {
        sp().edit().clear().apply();
        PreferenceUtils.putString(MarryApplication.getContext(), Constant.KEY_SP_TOKEN, "");
    }
}
