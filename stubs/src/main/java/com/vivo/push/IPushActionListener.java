// Stand-in for vivo push (not served): the state callback of PushClient.turnOnPush.
package com.vivo.push;

public interface IPushActionListener {
    void onStateChanged(int state);
}
