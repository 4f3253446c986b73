package com.welvavio.social.utils;

import java.util.Locale;

public class TimeUtils {

    /**
     * A countdown of seconds as "HH:mm:ss": 1800 gives "00:30:00", 86399 gives "23:59:59".
     * Negative values count as 0.
     */
    public static String formatCountdown(long seconds) {
        long s = Math.max(seconds, 0);
        return String.format(Locale.US, "%02d:%02d:%02d", s / 3600, s % 3600 / 60, s % 60);
    }
}
