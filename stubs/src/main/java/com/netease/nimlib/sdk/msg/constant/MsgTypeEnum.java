// Stand-in for the NetEase NIM SDK's MsgTypeEnum (the kinds of message this IM sends).
package com.netease.nimlib.sdk.msg.constant;

public enum MsgTypeEnum {
    text, tip, custom
}
