/*
 * Keeps user settings in one private SharedPreferences file named "appCache", behind a single
 * lazily built instance. init must store a Context before the first getInstance call, because the
 * constructor reads it only once; if it is still null then, sp and editor stay null. The put
 * methods return the shared editor without saving, so callers must commit or apply. Config gathers
 * the key names used with this cache.
 */
package com.welvavio.social.http.common;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 用户配置缓存
 *
 */
public class AppCache {
    /**
     * Preferences file name, used by the constructor and by the editor fallback in each put
     * method.
     */
    String name = "appCache";
    private SharedPreferences sp;
    private SharedPreferences.Editor editor;
    /**
     * Static so init can set it before the singleton exists; the constructor reads it once.
     */
    private static Context context;


    /**
     * Runs once, when Holder is first loaded.
     */
    private AppCache() {
        if (context!=null) {
            sp = context.getSharedPreferences(name,
                    Context.MODE_PRIVATE);
            editor = sp.edit();
        }
    }

    public static void init(Context ctx){
        context = ctx;
    }

    /**
     * 静态内部类实现单例的延迟加载
     */
    private static class Holder {
        /**
         * The JVM's class initialisation builds this exactly once, on the first getInstance call.
         */
        private static final AppCache instance = new AppCache();
    }

    /**
     * 单例
     */
    public static AppCache getInstance() {
        return Holder.instance;
    }

    /**
     * If the constructor ran before init, the editor is made here, so context must be set by now.
     * The change stays pending until the caller commits the returned editor.
     */
    public SharedPreferences.Editor putString(String key, String value) {
        if (editor==null)
            editor = context.getSharedPreferences(name, Context.MODE_PRIVATE).edit();
        return editor.putString(key, value);
    }

    public SharedPreferences.Editor putLong(String key, long value) {
        if (editor==null)
            editor = context.getSharedPreferences(name, Context.MODE_PRIVATE).edit();
        return editor.putLong(key, value);
    }

    public SharedPreferences.Editor putBoolean(String key, boolean value) {
        if (editor==null)
            editor = context.getSharedPreferences(name, Context.MODE_PRIVATE).edit();
        return editor.putBoolean(key, value);
    }

    /**
     * A missing key gives "", but the result is null when sp was never created (see the other
     * overload).
     */
    public String getString(String key) {
        return getString(key, "");
    }

    public long getLong(String key) {
        return getLong(key, 0);
    }

    public String getString(String key, String defValue) {
        // Without sp this returns null, not defValue.
        if (sp != null)
            return sp.getString(key, defValue);
        else
            return null;
    }

    public long getLong(String key, long defValue) {
        // Reads sp with no null check, unlike getString, so init must come before the first
        // getInstance.
        return sp.getLong(key, defValue);
    }

    public boolean getBoolean(String key, boolean defValue) {
        return sp.getBoolean(key, defValue);
    }

    /**
     * 缓存内容的key的定义
     */
    public static class Config {
        public static final String ACCOUNT = "account";

        /*是否第一次启动*/
        public static final String IS_FIRST_LAUNCH_APP = "isFirstLaunchApp";
        public static final String CUSTOM_SERVICE_IM_CODE = "customServiceImCode";
        public static final String IS_TOKEN_INVALID ="isTokenInvalid";
        /*mallToken*/
        public static final String MALL_TOKEN = "MALL_TOKEN";
        public static final String LATEST_SELECT_CITY = "latestSelectCity";
        public static final String IS_FIRST_TO_O2O = "isFirstToO2O";
    }

}
