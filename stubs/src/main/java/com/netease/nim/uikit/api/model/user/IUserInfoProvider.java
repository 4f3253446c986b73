// Stand-in for the NetEase NIM UIKit's IUserInfoProvider: the user info the UIKit shows.
package com.netease.nim.uikit.api.model.user;

import com.netease.nimlib.sdk.uinfo.model.UserInfo;

public interface IUserInfoProvider {
    /** The cached info, or null while it is being fetched (observers hear when it arrives). */
    UserInfo getUserInfo(String account);
}
