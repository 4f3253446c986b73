// Stand-in for the NetEase NIM SDK's InvocationFuture: the pending result of a service call.
package com.netease.nimlib.sdk;

public interface InvocationFuture<T> {
    /** The callback runs on the main thread, also when the result was ready before this call. */
    void setCallback(RequestCallback<T> callback);
}
