/*
 * Throttles repeated actions by comparing SystemClock.elapsedRealtime with the time of the last
 * accepted call. Clicks and requests keep separate timestamps, and both isFastDoubleClick
 * overloads share the click timestamp.
 */
package com.drarerix.marry.util;

import android.os.SystemClock;

/*防止出现连续点击事件调用多次*/
public class DoubleClickUtils {
    public static int TIME_INTERVAL_500 = 500;
    public static int TIME_INTERVAL_800 = 800;
    public static int TIME_INTERVAL_1000 = 1000;
    public static int TIME_INTERVAL_1500 = 1500;
    public static int TIME_INTERVAL_2000 = 2000;
     private static long lastreQuestTime;
     private static long lastClickTime;
     public static boolean isFastDoubleClick(long MY_TIME_INTERVAL) {
        long time = SystemClock.elapsedRealtime();
        // A rejected call leaves the timestamp unchanged, so the window runs from the last
        // accepted call. With a 500 ms interval and an accepted call at 1000 ms, a call at 1400 is
        // rejected, while a call at 1600 passes and becomes the new base.
        if (time - lastClickTime < MY_TIME_INTERVAL) {
            return true;
        }
        lastClickTime = time;
        return false;
    }

     public static boolean isFastQuestClick(long MY_TIME_INTERVAL) {
        long time = SystemClock.elapsedRealtime();
        if (time - lastreQuestTime < MY_TIME_INTERVAL) {
            return true;
        }
        lastreQuestTime = time;
        return false;
    }
    public static boolean isFastDoubleClick() {
        long time = SystemClock.elapsedRealtime();
        if (time - lastClickTime < TIME_INTERVAL_500) {
            return true;
        }
        lastClickTime = time;
        return false;
    }
    public static void resetLastClickTime() {
        // Resetting to zero lets the next click check pass whenever uptime exceeds the interval.
        lastClickTime = 0;
    }
}
