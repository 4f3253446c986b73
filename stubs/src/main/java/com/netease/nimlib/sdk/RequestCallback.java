// Stand-in for the NetEase NIM SDK's RequestCallback: the result of an asynchronous call, on the main thread.
package com.netease.nimlib.sdk;

public interface RequestCallback<T> {
    void onSuccess(T param);

    /** code is a NIM result code: 302 wrong account or token, 408 timeout, 1000 not logged in. */
    void onFailed(int code);

    void onException(Throwable exception);
}
