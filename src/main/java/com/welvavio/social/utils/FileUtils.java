package com.welvavio.social.utils;

import android.app.Activity;

public class FileUtils {

    /**
     * True when activity, the app's top activity, is of the class named className.
     */
    public static boolean isForeground(Activity activity, String className) {
        if (activity == null || className == null) {
            return false;
        }
        return className.equals(activity.getClass().getName());
    }
}
