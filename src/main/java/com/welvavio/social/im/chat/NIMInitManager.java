/*
 * Holds one shared observer of received IM messages that init adds to or removes from the SDK. For
 * each received message whose session id is not C.IM_ACCOUNT, showNotification builds a
 * notification from DemoCache's context and config. DemoCache must be filled before messages
 * arrive. The notification opens config.notificationEntrance on tap and clears itself after that.
 */
package com.welvavio.social.im.chat;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;

import com.drarerix.marry.constant.C;
import com.netease.nim.uikit.business.uinfo.UserInfoHelper;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.StatusBarNotificationConfig;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.List;

/**
 * Registers the app-wide IM observers once the SDK is set up: a new message for a chat that is not
 * open shows a status-bar notification, styled by DemoCache's notification config, that opens its
 * notificationEntrance.
 */
public class NIMInitManager {
    /**
     * The same id names the channel created on Android O and later and the channel that each
     * notification is built for. The two must match.
     */
    private static final String CHANNEL_ID = "nim_message";
    /**
     * Created eagerly, so every getInstance call returns the same object with the same observer.
     */
    private static final NIMInitManager instance = new NIMInitManager();

    private final Observer<List<IMMessage>> incomingMessageObserver = new Observer<List<IMMessage>>() {
        @Override
        public void onEvent(List<IMMessage> messages) {
            for (IMMessage message : messages) {
                // Only messages from sessions other than C.IM_ACCOUNT get a notification. Messages
                // in that session are skipped.
                if (!message.getSessionId().equals(C.IM_ACCOUNT)) {
                    showNotification(message);
                }
            }
        }
    };

    public static NIMInitManager getInstance() {
        return instance;
    }

    /**
     * true registers the observer and false unregisters it. Both calls pass the same final
     * observer instance, so a false call undoes an earlier true call.
     */
    public void init(boolean register) {
        NIMClient.getService(MsgServiceObserve.class).observeReceiveMessage(incomingMessageObserver, register);
    }

    private void showNotification(IMMessage message) {
        Context context = DemoCache.getContext();
        StatusBarNotificationConfig config = DemoCache.getNotificationConfig();
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // With no config set, or no notification service, the message passes without any
        // notification.
        if (config == null || manager == null) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Channel creation runs on every notification. Creating a channel whose id already
            // exists does not add a second one.
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "消息", NotificationManager.IMPORTANCE_DEFAULT));
        }
        Intent entrance = new Intent(context, config.notificationEntrance).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Request code 0 with FLAG_UPDATE_CURRENT makes every notification share one
        // PendingIntent. The immutable flag is added from API 23 on.
        PendingIntent contentIntent = PendingIntent.getActivity(context, 0, entrance,
                PendingIntent.FLAG_UPDATE_CURRENT | (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? PendingIntent.FLAG_IMMUTABLE : 0));
        // The text becomes the fixed placeholder when the config hides content or the message has
        // no text content, for example a picture message.
        String text = config.hideContent || TextUtils.isEmpty(message.getContent()) ? "发来一条消息" : message.getContent();
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(config.notificationSmallIconId)
                .setContentTitle(UserInfoHelper.getUserTitleName(message.getSessionId(), message.getSessionType()))
                .setContentText(text)
                .setLights(config.ledARGB, config.ledOnMs, config.ledOffMs)
                .setContentIntent(contentIntent)
                .setAutoCancel(true);
        // Unfolded, every chat keeps its own notification; folded, they share one.
        manager.notify(config.notificationFolded ? 0 : message.getSessionId().hashCode(), builder.build());
    }
}
