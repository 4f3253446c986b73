/*
 * Handles Xiaomi push callbacks. A tapped notification opens MainActivity at the URL built from
 * its "uri" extra, and a successful registration hands the returned ID to PushHelper, which stores
 * it and broadcasts it. Pass-through messages and command results are ignored, and arrivals are
 * only reported to VdsAgent.
 */
package com.welvavio.social.push;

import android.content.Context;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.welvavio.social.utils.UriUtils;
import com.xiaomi.mipush.sdk.MiPushCommandMessage;
import com.xiaomi.mipush.sdk.MiPushMessage;
import com.xiaomi.mipush.sdk.PushMessageReceiver;

import java.util.List;
import java.util.Map;

public class MiMessageReceiver extends PushMessageReceiver {

    private String mRegId;
    private String mMessage;

    @Override
    public void onReceivePassThroughMessage(Context context, MiPushMessage message) {
    }

    @Override
    public void onNotificationMessageClicked(Context context, MiPushMessage message) {
        VdsAgent.onXiaoMiMessageClick(this, context, message);
        Map<String, String> extra = message.getExtra();
        // A missing "uri" key yields null here, and that null is passed on to UriUtils.getPushURL
        // as it is.
        String uri = extra.get("uri");
        PushHelper.get().toMain(context, UriUtils.getPushURL(uri));
    }

    @Override
    public void onReceiveRegisterResult(Context context, MiPushCommandMessage message) {
        String command = message.getCommand();
        List<String> arguments = message.getCommandArguments();
        // The size checks keep a null or short argument list from throwing; any argument that is
        // absent becomes null.
        String cmdArg1 = ((arguments != null && arguments.size() > 0) ? arguments.get(0) : null);
        String cmdArg2 = ((arguments != null && arguments.size() > 1) ? arguments.get(1) : null);
        if ("register".equals(command)) {
            // Result code 0 marks success. On any other code the ID is neither kept nor sent.
            if (message.getResultCode() == 0L) {
                mRegId = cmdArg1;
                PushHelper.get().sendRegTokenToServer(mRegId);
            }
        }
    }

    @Override
    public void onCommandResult(Context context, MiPushCommandMessage message) {
    }

    @Override
    public void onNotificationMessageArrived(Context context, MiPushMessage message) {
        VdsAgent.onXiaoMiMessageArrived(this, context, message);
    }
}
