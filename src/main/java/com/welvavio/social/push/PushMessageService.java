/*
 * Receives OPPO data messages and hands each one to the base service with the application context
 * before reading its content.
 */
package com.welvavio.social.push;

import android.content.Context;

import com.heytap.msp.push.mode.DataMessage;
import com.heytap.msp.push.service.CompatibleDataMessageCallbackService;

public class PushMessageService extends CompatibleDataMessageCallbackService {
    @Override
    public void processMessage(Context context, DataMessage messageobject) {
        super.processMessage(context.getApplicationContext(), messageobject);
        String content = messageobject.getContent();
    }
}
