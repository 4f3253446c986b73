/*
 * Meizu badge strategy that never sets a badge: every call throws an Exception with a fixed
 * message, so callers must catch it.
 */
package com.welvavio.social.icon;

import android.app.Application;
import android.app.Notification;

/**
 * 魅族设置桌面图标
 */
public class MeizuModelImpl implements IconBadgeNumModel {
    private static final String NOTIFICATION_ERROR = "not support : meizu";
    @Override
    public Notification setIconBadgeNum(Application application, Notification mCurrentNotification, int badgeNumber) throws Exception {
        throw new Exception(NOTIFICATION_ERROR);
    }
}
