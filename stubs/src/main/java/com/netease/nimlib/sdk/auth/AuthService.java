// Stand-in for the NetEase NIM SDK's AuthService: login checks account and token with the IM relay
// (POST /im/login) and then polls the relay for incoming messages until logout.
package com.netease.nimlib.sdk.auth;

import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.session.NimCore;

public class AuthService {
    private AuthService() {
    }

    public InvocationFuture<LoginInfo> login(LoginInfo info) {
        return NimCore.login(info);
    }

    public void logout() {
        NimCore.logout();
    }
}
