/*
 * Helpers around the signed-in user: cached lookups of matchmaker IM values from the saved system
 * config, opening a chat with the matchmaker, and forcing a logout to the login screen. The two
 * getters parse the SystemConfig JSON stored under the preference key img_url and keep the result
 * in static fields. Once a value is cached, later calls skip the parse.
 */
package com.drarerix.marry.util;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.netease.nim.uikit.attachment.JLog;
import com.netease.nim.uikit.impl.NimUIKitImpl;
import com.drarerix.marry.activity.LoginActivity;
import com.drarerix.marry.base.MarryApplication;
import com.drarerix.marry.bean.SystemConfig;
import com.drarerix.marry.bean.User;
import com.drarerix.marry.http.ApiHelper;
import com.drarerix.marry.http.bean.BaseEntity;
import com.drarerix.marry.impl.ApiCallBack;
import com.welvavio.social.event.MessageEvent;
import com.welvavio.social.im.commom.callback.IServiceCallback;
import com.welvavio.social.im.commom.service.IIMService;
import com.welvavio.social.im.commom.service.manager.ServiceManager;

import org.greenrobot.eventbus.EventBus;

public class UserUtils {

    /**
     * Filled by getImAccount with the matchmaker's user id. While it stays empty, each call reads
     * and parses the stored config again.
     */
    public static String IM_LINK = "";
    /**
     * Filled by getImFirst from the config's marryChat value, under the same rule that empty means
     * not loaded.
     */
    public static String IM_FIRST = "";

    /**
     * Static synchronized, so this method and getImFirst share the class lock and never parse at
     * the same time. With no stored config, the field is returned as it is, which may be empty.
     */
    public static synchronized String getImAccount(){
        String img_url = PreferenceUtils.getString(MarryApplication.getContext(), "img_url");
        if(TextUtils.isEmpty(IM_LINK) && !TextUtils.isEmpty(img_url)){
            Gson gson = new Gson();
            SystemConfig config = gson.fromJson(img_url, SystemConfig.class);
            if(config.getMatchmakerUserId() != null){
                IM_LINK  = config.getMatchmakerUserId();
            }
        }
        return IM_LINK;
    }

    public static synchronized String getImFirst(){
        String img_url = PreferenceUtils.getString(MarryApplication.getContext(), "img_url");
        if(TextUtils.isEmpty(IM_FIRST) && !TextUtils.isEmpty(img_url)){
            Gson gson = new Gson();
            SystemConfig config = gson.fromJson(img_url, SystemConfig.class);
            if(config.getMatchmakerUserId() != null){
                IM_FIRST  = config.getMarryChat();
            }
        }
        JLog.d("加载图片地址 ---- " + IM_FIRST);
        return IM_FIRST;
    }

    /**
     * The chat opens only after the server call succeeds; a failure does nothing. The account
     * comes from getImAccount, so with nothing cached and nothing saved, the account passed is
     * empty.
     */
    public static void matchmakerCount(Context context) {
        ApiHelper.getInstance().matchmakerCount(new ApiCallBack() {
            @Override
            public void onSuccess(BaseEntity entity) {
                NimUIKitImpl.chatToDesigner(context, UserUtils.getImAccount(), null, "甜识红娘",0);
            }

            @Override
            public void onFail(String errCode, String errorMsg) {
            }
        });
    }

    /**
     * Returns true after sending a user who is not logged in to the login screen, so callers can
     * stop what they were doing. A logged-in user gets false and no side effects. The logout
     * event, clearing the user and the IM logout request are all issued before the login screen
     * starts. The IM logout itself runs whenever ServiceManager delivers the service.
     */
    public static boolean isToLogin(Context context) {
        if (!User.getInstance().isLogin()) {
            EventBus.getDefault().post(new MessageEvent("logout"));
            User.getInstance().clearUser();
            ServiceManager.start(IIMService.class, new IServiceCallback<IIMService>() {
                @Override
                public void onService(IIMService service) {
                    service.logout();
                }
            });
            context.startActivity(new Intent(context, LoginActivity.class));
            return true;
        }
        return false;
    }
}
