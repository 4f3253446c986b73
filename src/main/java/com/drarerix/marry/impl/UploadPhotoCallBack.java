/*
 * Receives an OSS put-object upload outcome: the request, result and a path on success, or the
 * request plus client and service exceptions on failure.
 */
package com.drarerix.marry.impl;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;

public interface UploadPhotoCallBack {

    void onSuccess(PutObjectRequest request, PutObjectResult result, String path);

    void onFail(PutObjectRequest request, ClientException clientException, ServiceException serviceException);

}
