package com.welvavio.social.utils;

import android.text.TextUtils;

/**
 * Turns the uri the server sends (a menu's or a push message's) into the URL of its page.
 */
public class UriUtils {

    /**
     * An absolute uri (one with a scheme, like "http://..." or "welvavio://...") is kept; a path
     * is a page of the H5 host: "moments/list" gives H5_HOST + "moments/list". null stays null.
     */
    public static String getURL(String uri) {
        if (uri == null || uri.contains("://")) {
            return uri;
        }
        return Constant.H5_HOST + (uri.startsWith("/") ? uri.substring(1) : uri);
    }

    /**
     * Same as getURL, but never null: a push without a uri gives "".
     */
    public static String getPushURL(String uri) {
        return TextUtils.isEmpty(uri) ? "" : getURL(uri);
    }
}
