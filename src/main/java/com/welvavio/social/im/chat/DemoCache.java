/*
 * Static holders that IM code reads from anywhere. Each value stays null until its setter runs, so
 * the setters must run before any reader, such as NIMInitManager.showNotification.
 */
package com.welvavio.social.im.chat;

import android.content.Context;

import com.netease.nimlib.sdk.StatusBarNotificationConfig;

/**
 * The IM-wide cache: the application context, the IM account and the notification config shared
 * with the SDK options.
 */
public class DemoCache {
    private static Context context;
    private static String account;
    private static StatusBarNotificationConfig notificationConfig;

    /**
     * The application context is kept when there is one, so the static field does not hold an
     * Activity alive. The argument must be non-null.
     */
    public static void setContext(Context context) {
        DemoCache.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static Context getContext() {
        return context;
    }

    public static void setAccount(String account) {
        DemoCache.account = account;
    }

    public static String getAccount() {
        return account;
    }

    public static void setNotificationConfig(StatusBarNotificationConfig notificationConfig) {
        DemoCache.notificationConfig = notificationConfig;
    }

    public static StatusBarNotificationConfig getNotificationConfig() {
        return notificationConfig;
    }
}
