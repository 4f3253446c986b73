// Stand-in for the NetEase NIM UIKit's TimeUtil.
package com.netease.nim.uikit.common.util.sys;

public class TimeUtil {
    public static long getNow_millisecond() {
        return System.currentTimeMillis();
    }
}
