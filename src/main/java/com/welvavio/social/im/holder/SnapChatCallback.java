/*
 * Callback that MsgViewHolderSnapChat passes to the picture viewer; its success() makes the holder
 * burn the message.
 */
package com.welvavio.social.im.holder;

public interface SnapChatCallback {
    void success();
}
