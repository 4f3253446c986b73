/*
 * Contract for setting a launcher icon badge count through a notification; implementations return
 * the notification or throw.
 */
package com.welvavio.social.icon;

import android.app.Application;
import android.app.Notification;

public interface IconBadgeNumModel {
    /**
     * 设置角标
     */
    public Notification setIconBadgeNum(Application application, Notification mCurrentNotification, int badgeNumber) throws Exception;

}
