/*
 * Thin wrapper over android.util.Log that forwards a message only when DEBUG is true. With DEBUG
 * false as it stands, every method does nothing. The one-argument forms log under the tag "JL",
 * and the two-argument forms log under the tag given.
 */
package com.netease.nim.uikit.attachment;

import android.util.Log;

public class JLog {

    public static final boolean DEBUG = false;
    public static final String TAG = "JL";

    public static void d(String s){
        if (DEBUG){
            Log.d(TAG, s);
        }
    }
    public static void d(String tag, String msg){
        if (DEBUG){
            Log.d(tag, msg);
        }
    }

    public static void e(String msg){
        if (DEBUG){
            Log.e(TAG, msg);
        }
    }
    public static void e(String tag, String msg){
        if (DEBUG){
            Log.e(tag, msg);
        }
    }
    /**
     * The body is empty, so an exception passed here is dropped whatever DEBUG holds.
     */
    public static void e(Exception e){
    }
    public static void i(String msg){
        if (DEBUG){
            Log.i(TAG, msg);
        }
    }
    public static void i(String tag, String msg){
        if (DEBUG){
            Log.i(tag, msg);
        }
    }

    public static void v(String msg){
        if (DEBUG){
            Log.v(TAG, msg);
        }
    }
    public static void v(String tag, String msg){
        if (DEBUG){
            Log.v(tag, msg);
        }
    }

}
