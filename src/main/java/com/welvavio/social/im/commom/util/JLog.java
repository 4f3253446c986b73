/*
 * Offers static verbose, debug, info and error logging calls, with or without a tag, but every
 * method body is empty, so calls produce no output and have no effect.
 */
package com.welvavio.social.im.commom.util;

public class JLog {
    public static final String TAG = "JL";
    public static final boolean DEBUG = false;

    public static void e(Exception e){
    }

    public static void v(String msg){ }
    public static void d(String msg){ }
    public static void i(String msg){ }
    public static void e(String msg){ }

    public static void v(String tag,String msg){
    }

    public static void d(String tag,String msg){
    }

    public static void i(String tag,String msg){
    }

    public static void e(String tag, String msg) {
    }
}
