// Stand-in for Bugly's CrashReport (crash reporting service; the served SDK reaches Tencent's
// servers at its start): nothing is collected and no report is sent anywhere.
package com.tencent.bugly.crashreport;

import android.content.Context;

import com.tencent.bugly.BuglyStrategy;

public class CrashReport {
    public static void initCrashReport(Context context, String appId, boolean debug, UserStrategy strategy) {
    }

    public static class UserStrategy extends BuglyStrategy {
        public UserStrategy(Context context) {
        }
    }
}
