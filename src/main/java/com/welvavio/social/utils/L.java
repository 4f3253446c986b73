/*
 * Forwards messages, with a caller's tag or a fixed one, to android.util.Log at error, debug, info
 * and verbose levels, but each method first asks needShow. needShow returns false, so none of
 * these calls writes anything.
 */
package com.welvavio.social.utils;

import android.util.Log;

public class L {

    public static void e(String tag, String msg) {
        if (needShow()) {
            Log.e(tag, msg);
        }
    }

    public static void d(String tag, String msg) {
        if (needShow()) {
            Log.d(tag, msg);
        }
    }

    public static void i(String tag, String msg) {
        if (needShow()) {
            Log.i(tag, msg);
        }
    }

    public static void v(String tag, String msg) {
        if (needShow()) {
            Log.v(tag, msg);
        }
    }

    /**
     * The single-argument forms tag each message with "L(" plus the level letter plus "):".
     */
    public static void e(String msg) {
        if (needShow()) {
            Log.e("L(e):", msg);
        }
    }

    public static void d(String msg) {
        if (needShow()) {
            Log.d("L(d):", msg);
        }
    }

    public static void i(String msg) {
        if (needShow()) {
            Log.i("L(i):", msg);
        }
    }

    public static void v(String msg) {
        if (needShow()) {
            Log.v("L(v):", msg);
        }
    }

    /**
     * This is the one switch for all eight methods; returning true would turn output on.
     */
    private static boolean needShow() {
        return false;
    }
}
