// Stand-in for the NetEase NIM UIKit's OnlineStateContentProvider: the app's text for a user's online state.
package com.netease.nim.uikit.api.model.main;

public interface OnlineStateContentProvider {
    /** The subtitle of a chat with this account, or null for none. */
    String getDetailDisplay(String account);
}
