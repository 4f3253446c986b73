/*
 * One static init call wires the app's custom messages into the UI kit. The parser turns custom
 * message bodies into attachment objects, and each attachment class is then mapped to the view
 * holder that draws it. init also sets the customization used by every one-to-one chat.
 */
package com.welvavio.social.im.session;

import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.api.model.session.SessionCustomization;
import com.netease.nim.uikit.attachment.CustomMsgAttachmentParser;
import com.netease.nim.uikit.attachment.MarryChatAttachment;
import com.netease.nim.uikit.attachment.SnapChatAttachment;
import com.netease.nim.uikit.business.session.actions.BaseAction;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;
import com.welvavio.social.im.actions.SnapChatAction;
import com.welvavio.social.im.holder.MarryChatViewHolder;
import com.welvavio.social.im.holder.MsgViewHolderSnapChat;

import java.util.ArrayList;

/**
 * The chat screens' customisation: the parser of the app's custom messages, the view holders of
 * their attachments, and the burn-after-reading picture button of one-to-one chats.
 */
public class SessionHelper {
    public static void init() {
        // The parser must be registered so that received custom messages carry typed attachments.
        // The holder registrations below match on those attachment classes.
        NIMClient.getService(MsgService.class).registerCustomAttachmentParser(new CustomMsgAttachmentParser());
        NimUIKit.registerMsgItemViewHolder(MarryChatAttachment.class, MarryChatViewHolder.class);
        NimUIKit.registerMsgItemViewHolder(SnapChatAttachment.class, MsgViewHolderSnapChat.class);

        // The action list passed here holds a single entry, SnapChatAction.
        SessionCustomization p2p = new SessionCustomization();
        p2p.actions = new ArrayList<BaseAction>();
        p2p.actions.add(new SnapChatAction());
        NimUIKit.setCommonP2PSessionCustomization(p2p);
    }
}
