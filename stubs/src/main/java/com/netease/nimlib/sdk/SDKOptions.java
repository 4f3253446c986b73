// Stand-in for the NetEase NIM SDK's SDKOptions: the settings given to NIMClient.init.
package com.netease.nimlib.sdk;

public class SDKOptions {
    public String appKey;
    public StatusBarNotificationConfig statusBarNotificationConfig;
    /** Where the SDK keeps its local message store; the app's files dir when empty. */
    public String sdkStorageRootPath;
    public boolean preloadAttach;
    public ServerAddresses serverConfig;
}
