// Stand-in internals of the NetEase NIM SDK: a user info as the IM relay returns it.
package com.netease.nimlib.session;

import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;

import org.json.JSONObject;

public class NimUserInfoImpl implements NimUserInfo {
    private String account;
    private String name;
    private String avatar;
    private String extension;

    static NimUserInfoImpl fromJson(JSONObject o) {
        NimUserInfoImpl info = new NimUserInfoImpl();
        info.account = NimCore.str(o, "account");
        info.name = NimCore.str(o, "name");
        info.avatar = NimCore.str(o, "avatar");
        info.extension = NimCore.str(o, "extension");
        return info;
    }

    @Override
    public String getAccount() {
        return account;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public String getAvatar() {
        return avatar;
    }

    @Override
    public String getExtension() {
        return extension;
    }
}
