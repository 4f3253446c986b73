/*
 * Reports an IM request as success with account and token, a failure code, or an exception.
 */
package com.welvavio.social.im.commom.callback;

public interface IMRequestCallback {
    void onSuccess(String account, String token);
    void onFailed(int code);
    void onException(Throwable exception);
}
