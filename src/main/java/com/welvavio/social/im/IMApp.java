/*
 * Starts the NIM instant-messaging SDK for single chat. init passes any saved chat account and
 * token from preferences to NIMClient.init; only in the main process does it also set up UIKit,
 * session customisation and the base module, then either logs in manually when the app has its own
 * token plus saved chat credentials, or logs the IM client out when the app token is empty. In
 * every process it then registers IMServiceImpl under the IIMService name and installs
 * online-state and location providers.
 */
package com.welvavio.social.im;

import android.content.Context;
import android.text.TextUtils;

import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.api.UIKitOptions;
import com.netease.nim.uikit.impl.NimUIKitImpl;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.util.NIMUtil;
import com.drarerix.marry.base.MarryApplication;
import com.drarerix.marry.util.PreferenceUtils;
import com.drarerix.marry.util.StringUtils;
import com.welvavio.social.im.chat.DemoCache;
import com.welvavio.social.im.chat.NIMInitManager;
import com.welvavio.social.im.chat.NimSDKOptionConfig;
import com.welvavio.social.im.chat.option.SDKOptionHelper;
import com.welvavio.social.im.commom.service.IIMService;
import com.welvavio.social.im.commom.service.manager.ServiceManager;
import com.welvavio.social.im.commom.util.JLog;
import com.welvavio.social.im.location.DemoLocationProvider;
import com.welvavio.social.im.online.DemoOnlineStateContentProvider;
import com.welvavio.social.im.session.SessionHelper;
import com.welvavio.social.utils.SpHelper;

public class IMApp {
    /**
     * 获取登录信息
     */
    private static LoginInfo getLoginInfo() {
        // These keys are written by IMServiceImpl.login; a missing value reads as "", and unless
        // both are non-empty the method returns null rather than partial credentials.
        String account = PreferenceUtils.getString(MarryApplication.getContext(), "single_chat_account", "");
        String token = PreferenceUtils.getString(MarryApplication.getContext(), "single_chat_token", "");
        if (!TextUtils.isEmpty(account) && !TextUtils.isEmpty(token)) {
            // The cache gets the lowercased account while LoginInfo keeps the original case, so
            // "Abc" is cached as "abc" but logged in as "Abc".
            DemoCache.setAccount(account.toLowerCase());
            return new LoginInfo(account, token);
        } else {
            return null;
        }
    }

    /**
     * 构建Uikit配置
     */
    private static UIKitOptions buildUIKitOptions(Context context) {
        // Only the cache directory is customised, an "app" folder under the SDK cache directory;
        // other UIKit options keep their defaults.
        UIKitOptions options = new UIKitOptions();
        // 设置app图片/音频/日志等缓存目录
        options.appCacheDir = NimSDKOptionConfig.getAppCacheDir(context) + "/" + "app";
        return options;
    }

    /**
     * 初始化单聊
     */
    public static void init(Context context) {
        // 保存上下文
        DemoCache.setContext(context);
        // 初始化SDK
        NIMClient.init(context, getLoginInfo(), SDKOptionHelper.getOptions(context));
        // 以下逻辑只在主进程初始化时执行
        if (NIMUtil.isMainProcess(context)) {
            // 初始化UIKit模块
            NimUIKit.init(context, buildUIKitOptions(context));
            // IM会话窗口的定制初始化
            SessionHelper.init();
            // 初始化基础模块
            NIMInitManager.getInstance().init(true);
            // getLoginInfo is called again on each use instead of being stored, so every call
            // rereads preferences and rewrites the cached account.
            JLog.d("启动时手动登getLoginInfo()->" + getLoginInfo());
            // Manual login needs both the app's own session token and saved chat credentials; its
            // outcome is only logged, and on success UIKit is given the account.
            if (StringUtils.isNotEmpty(SpHelper.getInstance().getToken()) && getLoginInfo() != null) {
                // Held in a local so the anonymous callback can read the account.
                LoginInfo loginInfo = getLoginInfo();
                NIMClient.getService(AuthService.class).login(new LoginInfo(loginInfo.getAccount(), loginInfo.getToken())).setCallback(new RequestCallback() {
                    @Override
                    public void onSuccess(Object param) {
                        JLog.d("启动时手动登录成功");
                        NimUIKit.loginSuccess(loginInfo.getAccount());
                    }

                    @Override
                    public void onFailed(int code) {
                        // The error code is formatted with %s, so it prints as its decimal value.
                        JLog.d(String.format("启动时手动登录失败，错误码(%s)", code));
                    }

                    @Override
                    public void onException(Throwable exception) {
                        JLog.d(String.format("启动时手动登录失败，异常信息(%s)", exception.getMessage()));
                    }
                });
            }
            // Cannot run in the same call as the login branch: an empty app token logs the IM
            // client out instead.
            if (StringUtils.isEmpty(SpHelper.getInstance().getToken())) {
                NIMClient.getService(AuthService.class).logout();
            }
        }
        // 注册IM服务
        ServiceManager.getInstance().addService(IIMService.class.getSimpleName(), new IMServiceImpl());
        // 设置在线状态内容提供者
        NimUIKit.setOnlineStateContentProvider(new DemoOnlineStateContentProvider());
        // 设置定位提供者
        NimUIKitImpl.setLocationProvider(new DemoLocationProvider());
    }
}
