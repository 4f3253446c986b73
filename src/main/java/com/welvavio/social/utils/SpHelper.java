package com.welvavio.social.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.drarerix.marry.base.MarryApplication;

/**
 * The app's key-value store: the token, the user id, the IM account and the pages' cache data.
 * It is the same SharedPreferences file as the marry app's PreferenceUtils, so getToken()
 * answers with the token the marry login saves there under "token".
 */
public class SpHelper {

    /** PreferenceUtils' file. */
    private static final String FILE_NAME = "marry_preferences";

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
     * The login token, "" when logged out.
     */
    public String getToken() {
        return sp().getString(Constant.KEY_SP_TOKEN, "");
    }

    /**
     * An editor on the store; the caller applies it.
     */
    public SharedPreferences.Editor getConfigEditor() {
        return sp().edit();
    }

    /**
     * Removes everything stored, the login token included.
     */
    public void clear() {
        sp().edit().clear().apply();
    }
}
