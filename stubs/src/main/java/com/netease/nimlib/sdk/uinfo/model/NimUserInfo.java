// Stand-in for the NetEase NIM SDK's NimUserInfo: UserInfo plus the extension JSON the app keeps
// there (the app reads "enUserId" from it).
package com.netease.nimlib.sdk.uinfo.model;

public interface NimUserInfo extends UserInfo {
    String getExtension();
}
