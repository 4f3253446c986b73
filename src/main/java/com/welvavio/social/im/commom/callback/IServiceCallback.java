/*
 * Receives a service lookup result; noService is optional since its default does nothing.
 */
package com.welvavio.social.im.commom.callback;

import androidx.annotation.NonNull;

public interface IServiceCallback<T> {
    /**
     * 找到服务
     *
     * @param service
     */
    void onService(@NonNull T service);

    /**
     * 没找到服务
     */
    default void noService() {

    }
}
