/*
 * Uploads a local file to cloud object storage. The overload is chosen by callback type: one puts
 * the file to Alibaba Cloud OSS, the other to Qiniu. Both first fetch an upload config from the
 * server through ApiHelper and start the upload only inside that callback, so the caller hears
 * back only after two asynchronous steps. The object key is the config's private or public path
 * prefix, picked by isHavePrivate, followed by the file type from StringUtils.getFileType.
 * Failures that happen before any upload starts reach the callback with null in place of the
 * request details.
 */
package com.drarerix.marry.util;

import android.util.Log;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.common.OSSLog;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.alibaba.sdk.android.oss.common.utils.BinaryUtil;
import com.alibaba.sdk.android.oss.model.ObjectMetadata;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.google.gson.Gson;
import com.netease.nim.uikit.attachment.JLog;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UploadManager;
import com.drarerix.marry.base.MarryApplication;
import com.drarerix.marry.bean.OssConfig;
import com.drarerix.marry.http.ApiHelper;
import com.drarerix.marry.http.bean.BaseEntity;
import com.drarerix.marry.impl.ApiCallBack;
import com.drarerix.marry.impl.UpLoadCallBack;
import com.drarerix.marry.impl.UploadPhotoCallBack;

public class UploadUtils {

    /**
     * Uploads to OSS using temporary STS credentials from the fetched config. If the config fetch
     * returns no data, callBack is never called.
     */
    public static void uploadPhoto(boolean isHavePrivate, String filePath, UploadPhotoCallBack callBack) {
        // Computed once and used both for the upload key and for the key handed back on success,
        // so the two always match.
        String fileType = StringUtils.getFileType(filePath);
        ApiHelper.getInstance().getALiYunConfig(new ApiCallBack() {
            @Override
            public void onSuccess(BaseEntity entity) {
                OssConfig data = (OssConfig) entity.getData();
                JLog.d("初始化阿里云 ----- " + new Gson().toJson(entity));
                if (data == null) {
                    return;
                }
                String ossEndpoint = data.getEndpoint();
                // The key id, secret and security token all come from this fetch, so a new client
                // with fresh credentials is built for every upload.
                OSSStsTokenCredentialProvider credentialProvider = new OSSStsTokenCredentialProvider(data.getAccessKeyId(), data.getAccessKeySecret(), data.getSecurityToken());
                ClientConfiguration conf = new ClientConfiguration();
                conf.setConnectionTimeout(15 * 1000); // 连接超时
                conf.setSocketTimeout(15 * 1000); // socket超时
                conf.setMaxConcurrentRequest(5); // 最大并发请求数
                conf.setMaxErrorRetry(2);        // 失败后最大重试次数
                OSSLog.enableLog();
                OSS oss = new OSSClient(MarryApplication.getContext(), ossEndpoint, credentialProvider, conf);
                try {
                    PutObjectRequest put = null;
                    // Same file, different key: the private prefix when isHavePrivate is set, the
                    // public prefix otherwise.
                    if (isHavePrivate) {
                        put = new PutObjectRequest(data.getBucketName(), data.getPrivateFilePathWithoutExt() + fileType, filePath);
                    } else {
                        put = new PutObjectRequest(data.getBucketName(), data.getFilePathWithoutExt() + fileType, filePath);
                    }
                    //设置Metadata元数据
                    ObjectMetadata metadata = new ObjectMetadata();
                    metadata.setContentType("application/octet-stream");
                    // Content-MD5 lets the server check that the body it received matches the
                    // local file.
                    metadata.setContentMD5(BinaryUtil.calculateBase64Md5(filePath));//如果文件过大，内存占用就会增大，这个计算会耗时
                    put.setMetadata(metadata);//设置Metadata元数据

                    /** 异步提交*/
                    oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
                        @Override
                        public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                            // The reported key is rebuilt by the same rule used for the request,
                            // so callers get the object's path as stored.
                            if (isHavePrivate) {
                                callBack.onSuccess(request, result, data.getPrivateFilePathWithoutExt() + fileType);
                            } else {
                                callBack.onSuccess(request, result, data.getFilePathWithoutExt() + fileType);
                            }
                        }

                        @Override
                        public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                            // Client and service errors are forwarded just as the SDK passes them.
                            callBack.onFail(request, clientExcepion, serviceException);
                        }
                    });
                } catch (Exception e) {
                    // Errors raised while building the request are printed and reported to
                    // callBack.
                    e.printStackTrace();
                    callBack.onFail(null, new ClientException(e.getMessage(), e), null);
                }
            }

            // A failed config fetch is reported to the caller as a client error.
            @Override
            public void onFail(String errCode, String errorMsg) {
                callBack.onFail(null, new ClientException(errorMsg), null);
            }
        });
    }

    /**
     * 七牛上传图片
     *
     * @param filePath
     * @param callBack
     */
    public static void uploadPhoto(boolean isHavePrivate, String filePath, UpLoadCallBack callBack) {
        // The config comes from the same endpoint as the OSS overload. It supplies the key prefix,
        // and its security token is used as the upload token for UploadManager.put.
        try {
            String fileType = StringUtils.getFileType(filePath);
            Configuration config = new Configuration.Builder()
                    .connectTimeout(90)           // 链接超时
                    .useHttps(true)               // 是否使用https上传域名
                    .useConcurrentResumeUpload(true) // 使用并发上传
                    .concurrentTaskCount(3)       // 并发上传线程数量为3
                    .responseTimeout(90)          // 服务器响应超时
                    .build();
            // Created before the config fetch and captured by the callback, so there is one
            // manager per call.
            UploadManager uploadManager = new UploadManager(config);
            ApiHelper.getInstance().getALiYunConfig(new ApiCallBack() {
                @Override
                public void onSuccess(BaseEntity entity) {
                    OssConfig data = (OssConfig) entity.getData();
                    JLog.d("初始化阿里云 ----- " + new Gson().toJson(entity));
                    // As in the OSS overload, missing data ends here without calling callBack.
                    if (data == null) {
                        return;
                    }
                    String key;
                    if (isHavePrivate) {
                        key = data.getPrivateFilePathWithoutExt() + fileType;
                    } else {
                        key = data.getFilePathWithoutExt() + fileType;
                    }
                    // The final null means no upload options are passed, so the SDK defaults
                    // apply.
                    uploadManager.put(filePath, key, data.getSecurityToken(), (key1, info, response) -> {
                        //response包含hash、key等信息，具体字段取决于上传策略的设置
                        if (info.isOK()) {
                            Log.i("qiniu", "Upload Success");
                            callBack.onSuccess(key, info, response);
                        } else {
                            Log.i("qiniu", "Upload Fail");
                            callBack.onFail(key, info, response);
                        }
                        Log.i("qiniu", key1 + ",\r\n " + info + ",\r\n " + response);
                    }, null);
                }

                @Override
                public void onFail(String errCode, String errorMsg) {
                    // A failed config fetch reaches the caller with all three arguments null, so
                    // errCode and errorMsg are not passed on.
                    callBack.onFail(null, null, null);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
