// Stand-in for the NetEase NIM SDK's CustomMessageConfig (push settings; the relay does not push).
package com.netease.nimlib.sdk.msg.model;

import java.io.Serializable;

public class CustomMessageConfig implements Serializable {
    public boolean enablePushNick = true;
}
