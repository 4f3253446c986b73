// Stand-in for the NetEase NIM UIKit's Container: the chat an input action works for.
package com.netease.nim.uikit.business.session.module;

import com.netease.nim.uikit.business.session.fragment.SingleChatFragment;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

public class Container {
    public final SingleChatFragment proxy;
    public final String account;
    public final SessionTypeEnum sessionType;

    public Container(SingleChatFragment proxy, String account, SessionTypeEnum sessionType) {
        this.proxy = proxy;
        this.account = account;
        this.sessionType = sessionType;
    }
}
