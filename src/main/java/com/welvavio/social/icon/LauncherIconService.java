/*
 * Started service that takes a badge count from the "count" intent extra, keeps it in a field and
 * passes it to AppShortCutUtil.setCount with this service as context. A second path,
 * sendIconNumNotification, registers a notification channel on Android O and newer, then hands the
 * stored count to an IconBadgeNumManager and logs any exception it throws. Binding is not
 * supported.
 */
package com.welvavio.social.icon;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.IBinder;

import androidx.annotation.RequiresApi;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.welvavio.social.utils.AppShortCutUtil;
import com.welvavio.social.utils.L;

public class LauncherIconService extends Service {

    IconBadgeNumManager iconBadgeNumManager = new IconBadgeNumManager();

    /**
     * Last count received by onStartCommand; sendIconNumNotification reads it, so it must run
     * after a start command to use a real value.
     */
    private int count;

    public LauncherIconService() {
    }

    @Override
    public IBinder onBind(Intent intent) {
        throw new UnsupportedOperationException("Not yet implemented");
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The start command goes to VdsAgent first, before any handling here.
        VdsAgent.onServiceStartCommand(this, intent, flags, startId);
        // The base Service start mode can restart the service with a null intent, so the previous
        // count is kept in that case.
        if (intent != null) {
            // A missing extra yields 0.
            count = intent.getIntExtra("count", 0);
            AppShortCutUtil.setCount(count, this);
        }
        return super.onStartCommand(intent, flags, startId);
    }


    private void sendIconNumNotification() {
        NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        if (null == manager) {
            return;
        }
        // NotificationChannel exists only from API 26, matching the RequiresApi guard on
        // createNotificationChannel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = createNotificationChannel();
            manager.createNotificationChannel(channel);
        }
        // Any failure from the manager is logged and swallowed, so this method never throws.
        try {
            // 主要逻辑
            iconBadgeNumManager.setIconBadgeNum(getApplication(), null, count);
        } catch (Exception e) {
            L.e("暂时不支持该平台显示桌面角标");
            L.e("暂时不支持该平台显示桌面角标" + e.getMessage());
        }
    }

    /**
     * Re-creating a channel with the same id does not duplicate it; setShowBadge(true) allows the
     * launcher to show a badge for notifications in this channel.
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    private static NotificationChannel createNotificationChannel() {
        String name = "Channel1";
        String id = "test";
        int importance = NotificationManager.IMPORTANCE_DEFAULT;
        // 创建 channel
        NotificationChannel channel = new NotificationChannel(id, name, importance);
        // 配置 channel
        channel.enableLights(true);
        channel.setLightColor(Color.RED);
        channel.setShowBadge(true);
        return channel;
    }
}
