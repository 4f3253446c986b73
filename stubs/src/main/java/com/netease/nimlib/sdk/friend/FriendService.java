// Stand-in for the NetEase NIM SDK's FriendService: the blacklist, kept with this account's local
// store; messages and notifications from a blacklisted account are dropped on arrival.
package com.netease.nimlib.sdk.friend;

import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.session.NimCore;

public class FriendService {
    private FriendService() {
    }

    public InvocationFuture<Void> addToBlackList(String account) {
        return NimCore.addToBlackList(account);
    }
}
