/*
 * List variant of the API callback, typed by the list's element type.
 */
package com.drarerix.marry.impl;

import com.drarerix.marry.http.bean.BaseListEntity;

public interface ApiListCallBack<T> {

    void onSuccess(BaseListEntity<T> entity);

    void onFail(String code, String msg);

}
