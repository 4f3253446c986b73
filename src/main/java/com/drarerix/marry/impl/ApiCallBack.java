/*
 * Receives one API call's result: the parsed entity, or a failure code and message.
 */
package com.drarerix.marry.impl;

import com.drarerix.marry.http.bean.BaseEntity;

public interface ApiCallBack {

    void onSuccess(BaseEntity entity);

    void onFail(String code, String msg);

}
