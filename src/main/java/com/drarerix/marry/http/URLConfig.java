/*
 * Holds app-wide URL settings as static fields. PRODUCT_BASE_URL is read from a string resource
 * when the class first loads, so MarryApplication must already have a context by then. getImgPath
 * fills IMG_PATH lazily from a SystemConfig JSON saved in preferences.
 */
package com.drarerix.marry.http;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.drarerix.marry.R;
import com.drarerix.marry.base.MarryApplication;
import com.drarerix.marry.bean.SystemConfig;
import com.drarerix.marry.util.PreferenceUtils;

public class URLConfig {
    public static final String PRODUCT_BASE_URL = MarryApplication.getContext().getResources().getString(R.string.baseUrl);

    public static String BASE_HOST = PRODUCT_BASE_URL;

    public static String IMG_PATH = "";
    public static String USER_PROTOCOL = "";
    public static String USER_PROTOCOL_TITLE = "";
    public static String PRIVACY = "";
    public static String PRIVACY_TITLE = "";

    public static String LINK_PATH = "";

    /**
     * 获取图片地址
     */
    public static synchronized String getImgPath() {
        String stringJson = PreferenceUtils.getString(MarryApplication.getContext(), "img_url");
        // Parsed only while IMG_PATH is empty and a saved value exists. Once IMG_PATH is set,
        // later changes to the preference are not read again.
        if (TextUtils.isEmpty(IMG_PATH) && !TextUtils.isEmpty(stringJson)) {
            IMG_PATH = new Gson().fromJson(stringJson, SystemConfig.class).getImgUrl();
        }
        return IMG_PATH;
    }
}
