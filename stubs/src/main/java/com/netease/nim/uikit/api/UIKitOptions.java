// Stand-in for the NetEase NIM UIKit's UIKitOptions: the UIKit's settings.
package com.netease.nim.uikit.api;

public class UIKitOptions {
    /** Where the UIKit keeps its files (pictures taken or picked for the chat). */
    public String appCacheDir;
}
