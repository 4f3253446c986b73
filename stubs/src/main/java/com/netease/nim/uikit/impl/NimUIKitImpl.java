// Stand-in for the NetEase NIM UIKit's NimUIKitImpl, with the app's customisations: chatToDesigner
// (the app's entry to a one-to-one chat, opening P2PMessageActivity), and the gift and location
// providers (none is installed in this app, so both are null).
package com.netease.nim.uikit.impl;

import android.content.Context;

import com.drarerix.marry.im.location.activity.P2PMessageActivity;
import com.netease.nim.uikit.api.UIKitOptions;
import com.netease.nim.uikit.api.model.contact.ContactChangedObservable;
import com.netease.nim.uikit.api.model.gift.GiftProvider;
import com.netease.nim.uikit.api.model.location.LocationProvider;
import com.netease.nim.uikit.api.model.main.OnlineStateChangeObservable;
import com.netease.nim.uikit.api.model.main.OnlineStateContentProvider;
import com.netease.nim.uikit.api.model.session.SessionCustomization;
import com.netease.nim.uikit.api.model.team.ITeamProvider;
import com.netease.nim.uikit.api.model.user.IUserInfoProvider;
import com.netease.nim.uikit.api.model.user.UserInfoObservable;
import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderBase;
import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderText;
import com.netease.nim.uikit.impl.cache.NimUserInfoCache;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.team.model.Team;
import com.netease.nimlib.sdk.uinfo.model.UserInfo;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public final class NimUIKitImpl {
    private static UIKitOptions options = new UIKitOptions();
    /** The application that set the options up (a new application instance starts without them). */
    private static Context optionsApp;
    private static String account;
    private static SessionCustomization commonP2PSessionCustomization;
    private static OnlineStateContentProvider onlineStateContentProvider;
    private static LocationProvider locationProvider;
    private static final UserInfoObservable userInfoObservable = new UserInfoObservable();
    private static final ContactChangedObservable contactChangedObservable = new ContactChangedObservable();
    private static final OnlineStateChangeObservable onlineStateChangeObservable = new OnlineStateChangeObservable();
    private static final Map<Class<? extends MsgAttachment>, Class<? extends MsgViewHolderBase>> viewHolders = new HashMap<>();

    /** The relay has no teams. */
    private static final ITeamProvider teamProvider = new ITeamProvider() {
        @Override
        public Team getTeamById(String teamId) {
            return null;
        }
    };

    private static final IUserInfoProvider userInfoProvider = new IUserInfoProvider() {
        @Override
        public UserInfo getUserInfo(String account) {
            UserInfo info = NimUserInfoCache.getInstance().getUserInfo(account);
            if (info == null && account != null) {
                NimUserInfoCache.getInstance().getUserInfoFromRemote(account, null);
            }
            return info;
        }
    };

    public static void init(Context ctx, UIKitOptions uiKitOptions) {
        options = uiKitOptions;
        optionsApp = ctx.getApplicationContext();
    }

    /** A new file for a picture, in the UIKit's cache dir (UIKitOptions.appCacheDir) or else the app's cache dir. */
    public static File newCacheFile(Context context, String extension) {
        boolean own = options.appCacheDir != null && context.getApplicationContext() == optionsApp;
        File dir = own ? new File(options.appCacheDir, "image")
                : new File(context.getExternalCacheDir() != null ? context.getExternalCacheDir() : context.getCacheDir(), "image");
        dir.mkdirs();
        return new File(dir, "IMG_" + System.currentTimeMillis() + "_" + (int) (Math.random() * 10000) + "." + extension);
    }

    public static void setAccount(String value) {
        account = value;
    }

    public static String getAccount() {
        return account;
    }

    public static void logout() {
        account = null;
        NimUserInfoCache.getInstance().clear();
    }

    /** Opens the chat with account; title is shown in its title bar, encUserId passed on as "extra_user_id". */
    public static void chatToDesigner(Context context, String account, String encUserId, SessionCustomization customization, String title) {
        P2PMessageActivity.start(context, account, encUserId, customization != null ? customization : commonP2PSessionCustomization, null, title, 0);
    }

    /** Opens the chat with account; isFirst is passed on as "extra_is_first". */
    public static void chatToDesigner(Context context, String account, SessionCustomization customization, String title, int isFirst) {
        P2PMessageActivity.start(context, account, customization != null ? customization : commonP2PSessionCustomization, null, title, isFirst);
    }

    /** No gift provider is installed in this app. */
    public static GiftProvider getGiftProvider() {
        return null;
    }

    /** The provider that the app installs (IMApp.init). */
    public static void setLocationProvider(LocationProvider provider) {
        locationProvider = provider;
    }

    public static LocationProvider getLocationProvider() {
        return locationProvider;
    }

    public static void setOnlineStateContentProvider(OnlineStateContentProvider provider) {
        onlineStateContentProvider = provider;
    }

    public static OnlineStateContentProvider getOnlineStateContentProvider() {
        return onlineStateContentProvider;
    }

    public static boolean enableOnlineState() {
        return onlineStateContentProvider != null;
    }

    public static ITeamProvider getTeamProvider() {
        return teamProvider;
    }

    public static IUserInfoProvider getUserInfoProvider() {
        return userInfoProvider;
    }

    public static UserInfoObservable getUserInfoObservable() {
        return userInfoObservable;
    }

    public static ContactChangedObservable getContactChangedObservable() {
        return contactChangedObservable;
    }

    public static OnlineStateChangeObservable getOnlineStateChangeObservable() {
        return onlineStateChangeObservable;
    }

    public static void registerMsgItemViewHolder(Class<? extends MsgAttachment> attach, Class<? extends MsgViewHolderBase> viewHolder) {
        viewHolders.put(attach, viewHolder);
    }

    /** The holder registered for the message's attachment class; text, tips and unknown attachments get the text holder. */
    public static Class<? extends MsgViewHolderBase> getViewHolder(IMMessage message) {
        MsgAttachment attachment = message.getAttachment();
        Class<? extends MsgViewHolderBase> holder = attachment == null ? null : viewHolders.get(attachment.getClass());
        return holder != null ? holder : MsgViewHolderText.class;
    }

    public static void setCommonP2PSessionCustomization(SessionCustomization customization) {
        commonP2PSessionCustomization = customization;
    }
}
