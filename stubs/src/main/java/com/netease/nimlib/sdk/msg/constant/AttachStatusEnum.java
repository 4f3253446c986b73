// Stand-in for the NetEase NIM SDK's AttachStatusEnum (attachments are never uploaded here, so they stay def).
package com.netease.nimlib.sdk.msg.constant;

public enum AttachStatusEnum {
    def, transferring
}
