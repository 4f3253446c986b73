/*
 * Exposes IM operations through IIMService so other modules can log in, log out and open a chat.
 * login saves the account and token to preferences, where IMApp reads them at the next start, then
 * logs in through AuthService and relays the result to the caller's IMRequestCallback. logout
 * signs out of the SDK and then UIKit.
 */
package com.welvavio.social.im;

import android.content.Context;

import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.impl.NimUIKitImpl;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.drarerix.marry.base.MarryApplication;
import com.drarerix.marry.util.PreferenceUtils;
import com.welvavio.social.im.commom.callback.IMRequestCallback;
import com.welvavio.social.im.commom.service.IIMService;

/**
 * 该类用于提供需要暴露的服务给其他组件或者主项目
 */

public class IMServiceImpl implements IIMService {
    @Override
    public void logout() {
        // SDK logout runs first, then UIKit's logout.
        NIMClient.getService(AuthService.class).logout();
        NimUIKit.logout();
    }

    @Override
    public void login(String account, String token, IMRequestCallback callback) {
        final LoginInfo info = new LoginInfo(account, token);

        // Credentials are saved before the login result is known, so they stay stored even when
        // this attempt fails.
        PreferenceUtils.putString(MarryApplication.getContext(), "single_chat_account", account);
        PreferenceUtils.putString(MarryApplication.getContext(), "single_chat_token", token);

        NIMClient.getService(AuthService.class).login(info)
                .setCallback(new RequestCallback<LoginInfo>() {
                    @Override
                    public void onSuccess(LoginInfo param) {
                        // A null result ends the call quietly: neither UIKit nor the caller's
                        // callback is notified.
                        if (param == null) {
                            return;
                        }
                        // UIKit learns of the login before the caller's callback runs.
                        NimUIKit.loginSuccess(param.getAccount());
                        callback.onSuccess(param.getAccount(), param.getToken());
                    }

                    @Override
                    public void onFailed(int code) {
                        callback.onFailed(code);
                    }

                    @Override
                    public void onException(Throwable exception) {
                        callback.onException(exception);
                    }
                });
    }

    @Override
    public void startChat(Context context, String accout, String nickName, int unReadCount) {
        // Passes null as the third argument and forwards the unread count unchanged.
        NimUIKitImpl.chatToDesigner(context, accout, null, nickName, unReadCount);
    }
}
