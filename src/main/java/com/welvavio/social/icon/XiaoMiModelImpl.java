/*
 * Sets the MIUI badge count by writing it into the given notification through reflection and
 * returns that same notification for posting.
 */
package com.welvavio.social.icon;

import android.app.Application;
import android.app.Notification;

/**
 * 小米设置桌面图标
 */
public class XiaoMiModelImpl implements IconBadgeNumModel {
    private static final String NOTIFICATION_ERROR = "Xiaomi phones must send notification";
    @Override
    public Notification setIconBadgeNum(Application application, Notification mCurrentNotification, int badgeNumber) throws Exception {
        // The count travels inside a notification, so a null one fails at once.
        if (mCurrentNotification == null) {
            throw new Exception(NOTIFICATION_ERROR);
        }
        // Reads the declared extraNotification field, then invokes its setMessageCount(int); if
        // either member is missing or inaccessible, the reflective exception propagates to the
        // caller.
        Object miuiNotification = mCurrentNotification.getClass().getDeclaredField("extraNotification").get(mCurrentNotification);
        miuiNotification.getClass().getDeclaredMethod("setMessageCount", int.class).invoke(miuiNotification, badgeNumber);
        return mCurrentNotification;
    }
}
