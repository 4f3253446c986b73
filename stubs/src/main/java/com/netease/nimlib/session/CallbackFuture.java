// Stand-in internals of the NetEase NIM SDK: the InvocationFuture that the services return; the
// outcome reaches the callback on the main thread whichever of the two comes first.
package com.netease.nimlib.session;

import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.RequestCallback;

public final class CallbackFuture<T> implements InvocationFuture<T> {
    private RequestCallback<T> callback;
    private boolean done;
    private int code;
    private T result;
    private Throwable exception;

    @Override
    public synchronized void setCallback(RequestCallback<T> callback) {
        this.callback = callback;
        deliver();
    }

    synchronized void success(T result) {
        finish(200, result, null);
    }

    synchronized void fail(int code) {
        finish(code, null, null);
    }

    synchronized void error(Throwable exception) {
        finish(0, null, exception);
    }

    private void finish(int code, T result, Throwable exception) {
        this.done = true;
        this.code = code;
        this.result = result;
        this.exception = exception;
        deliver();
    }

    private void deliver() {
        if (!done || callback == null) {
            return;
        }
        final RequestCallback<T> cb = callback;
        final int c = code;
        final T r = result;
        final Throwable e = exception;
        callback = null;
        NimCore.post(new Runnable() {
            @Override
            public void run() {
                if (e != null) {
                    cb.onException(e);
                } else if (c == 200) {
                    cb.onSuccess(r);
                } else {
                    cb.onFailed(c);
                }
            }
        });
    }
}
