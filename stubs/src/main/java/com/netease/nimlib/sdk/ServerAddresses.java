// Stand-in for the NetEase NIM SDK's ServerAddresses: here the address of the IM relay that the
// backend replacement serves (paths /im/...), in place of NetEase's servers.
package com.netease.nimlib.sdk;

public class ServerAddresses {
    /** Base URL of the IM relay, without a trailing slash. */
    public static String imRelay = "http://127.0.0.1:8089";
    /** Pause between two polls of the relay while logged in, in milliseconds. */
    public static long imPollIntervalMs = 1000;
}
