/*
 * Sends a picked image as a custom message carrying a SnapChatAttachment rather than as a plain
 * image message.
 */
package com.welvavio.social.im.actions;

import com.netease.nim.uikit.attachment.SnapChatAttachment;
import com.netease.nim.uikit.business.session.actions.PickImageAction;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.model.CustomMessageConfig;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.welvavio.social.R;

import java.io.File;

/**
 * 阅后即焚
 */

public class SnapChatAction extends PickImageAction {

    public SnapChatAction() {
        super(R.drawable.liaotian_icon_jifeng, R.string.input_panel_snapchat, false);
    }

    @Override
    protected void onPicked(File file) {
        SnapChatAttachment attachment = new SnapChatAttachment();
        // The attachment holds the local path and byte length of the picked file, not its content.
        attachment.setPath(file.getPath());
        attachment.setSize(file.length());

        CustomMessageConfig config = new CustomMessageConfig();

        // The fixed text is the message's content alongside the attachment; the config is left at
        // its defaults.
        IMMessage message = MessageBuilder.createCustomMessage(getAccount(), getSessionType(),
                "阅后即焚消息", attachment, config);

        sendMessage(message);
    }

}
