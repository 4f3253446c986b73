/*
 * OPPO badge strategy that ignores all arguments and always throws an Exception carrying a fixed
 * "not support" message for callers to catch.
 */
package com.welvavio.social.icon;

import android.app.Application;
import android.app.Notification;

/**
 * OPPO设置桌面图标
 */
public class OPPOModelImpl implements IconBadgeNumModel {
    private static final String NOTIFICATION_ERROR = "not support : oppo";
    @Override
    public Notification setIconBadgeNum(Application application, Notification mCurrentNotification, int badgeNumber) throws Exception {
        throw new Exception(NOTIFICATION_ERROR);
    }
}
