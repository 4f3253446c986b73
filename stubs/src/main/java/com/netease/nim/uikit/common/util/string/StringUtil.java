// Stand-in for the NetEase NIM UIKit's StringUtil, with the app's searchAllIndex.
package com.netease.nim.uikit.common.util.string;

import android.text.TextUtils;

import java.util.Locale;

public class StringUtil {
    public static boolean isEmpty(String input) {
        return TextUtils.isEmpty(input);
    }

    public static boolean isNotEmpty(String input) {
        return !TextUtils.isEmpty(input);
    }

    /** The text with every occurrence of key taken out, e.g. a multi-line text as one paragraph. */
    public static String searchAllIndex(String text, String key) {
        return text.replace(key, "");
    }

    /** 0.25f gives "25%". */
    public static String getPercentString(float percent) {
        return String.format(Locale.US, "%d%%", (int) (percent * 100));
    }
}
