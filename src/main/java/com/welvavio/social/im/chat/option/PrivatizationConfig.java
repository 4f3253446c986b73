package com.welvavio.social.im.chat.option;

import com.netease.nimlib.sdk.ServerAddresses;

/**
 * Settings of a private IM deployment. This app runs none, so there is no app key or server
 * address to override the defaults with.
 */
public class PrivatizationConfig {
    public static String getAppKey() {
        return null;
    }

    public static ServerAddresses getServerAddresses() {
        return null;
    }
}
