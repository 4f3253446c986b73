/*
 * Handles vivo push callbacks. A tapped notification opens MainActivity at the URL built from its
 * skip content, and each registration ID received goes to PushHelper to be stored and broadcast.
 */
package com.welvavio.social.push;

import android.content.Context;

import com.welvavio.social.utils.UriUtils;
import com.vivo.push.model.UPSNotificationMessage;
import com.vivo.push.sdk.OpenClientPushMessageReceiver;

public class VivoPushMessageReceiverImpl extends OpenClientPushMessageReceiver {
    // VIVO 通知栏消息
    @Override
    public void onNotificationMessageClicked(Context context, UPSNotificationMessage msg) {
        // 通知栏点击事件，msg是发送到终端的消息体
        PushHelper.get().toMain(context, UriUtils.getPushURL(msg.getSkipContent()));
    }


    @Override
    public void onReceiveRegId(Context context, String regId) {
        PushHelper.get().sendRegTokenToServer(regId);
    }
}
