// Stand-in for the NetEase NIM SDK's SessionTypeEnum (the relay carries P2P sessions).
package com.netease.nimlib.sdk.msg.constant;

public enum SessionTypeEnum {
    None, P2P, Team
}
