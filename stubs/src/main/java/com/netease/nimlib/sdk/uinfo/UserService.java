// Stand-in for the NetEase NIM SDK's UserService: user infos come from the IM relay (GET /im/users).
package com.netease.nimlib.sdk.uinfo;

import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;
import com.netease.nimlib.session.NimCore;

import java.util.List;

public class UserService {
    private UserService() {
    }

    public InvocationFuture<List<NimUserInfo>> fetchUserInfo(List<String> accounts) {
        return NimCore.fetchUserInfo(accounts);
    }
}
