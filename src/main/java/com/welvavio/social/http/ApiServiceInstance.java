/*
 * Provides static helpers that call ApiService for album status, logout, system configs and
 * batched action logs, along with the error handling they share. Each request helper builds its
 * body with Gson's JsonObject, applies RxUtils.applySchedulers, and sends a resultCode of 1 to
 * onSuccess and anything else to fail. fail works the same way as APIConfig.fail: session codes
 * from HttpCode clear stored preferences and route to LoginActivity, while other errors show
 * toasts and reach onFail. record keeps a static buffer of log entries and sends them in one batch
 * once the buffer grows past four entries or when asked to send immediately.
 */
package com.welvavio.social.http;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.drarerix.marry.activity.LoginActivity;
import com.drarerix.marry.base.MarryApplication;
import com.welvavio.social.bean.SysConfigsResponse;
import com.welvavio.social.event.LogoutEvent;
import com.welvavio.social.model.BaseResponse;
import com.welvavio.social.model.RecordLogModelDB;
import com.welvavio.social.utils.FileUtils;
import com.welvavio.social.utils.RxUtils;
import com.welvavio.social.utils.SpHelper;
import com.welvavio.social.utils.ToastMaker;
import com.trello.rxlifecycle2.LifecycleProvider;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Response;

/**
 * Every member that does work is static, so the object from getInstance carries no state of its
 * own.
 */
public class ApiServiceInstance {

    private static ApiServiceInstance instance;

    /**
     * Created on the first call, with no locking.
     */
    public static ApiServiceInstance getInstance() {
        if (instance == null) {
            instance = new ApiServiceInstance();
        }
        return instance;
    }

    //记录日志相关列表
    private static List<RecordLogModelDB> recordLogModelDBs = new ArrayList<>();

    /**
     * 相册改变
     */
    public static void changeAlbumStatus(LifecycleProvider provider, String albumCode, int transType,
                                          int verifyFlag, ApiServiceListener listener) {
        // transType and verifyFlag go into the body as JSON numbers, and albumCode goes in as a
        // string.
        JsonObject json = new JsonObject();
        json.addProperty("albumCode", albumCode);
        json.addProperty("transType", transType);
        json.addProperty("verifyFlag", verifyFlag);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), json
                .toString());
        // bindToLifecycle ends the stream when the provider's lifecycle ends, so the listener gets
        // no callback after that point. provider must not be null.
        RequestManager.getInstance().getApiService().changeAlbumStatus(body)
                .compose(provider.bindToLifecycle())
                .compose(RxUtils.<Response<BaseResponse>>applySchedulers())
                .subscribe(new Observer<Response<BaseResponse>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Response<BaseResponse> response) {
                        // A reply with no body returns silently, and the listener is not called.
                        if (response.body() == null) {
                            return;
                        }
                        // resultCode 1 passes the whole BaseResponse to onSuccess.
                        if (response.body().getResultCode() == 1) {
                            listener.onSuccess(response.body());
                        } else {
                            fail(response.body().getErrorCode(),
                                    response.body().getErrorDesc(), listener);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Transport errors become code "0" with an empty message, which needToast
                        // suppresses, so the user sees at most the network notice.
                        fail("0", "", listener);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
    /**
     * 退出登录
     */
    public static void logout(ApiServiceListener listener) {
        // The body is the empty JSON object {}.
        JsonObject json = new JsonObject();
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), json
                .toString());
        // No lifecycle binding here, so the call completes even after the calling screen closes.
        RequestManager.getInstance().getApiService().loginOut(body)
                .compose(RxUtils.<Response<BaseResponse>>applySchedulers())
                .subscribe(new Observer<Response<BaseResponse>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Response<BaseResponse> response) {
                        if (response.body() == null) {
                            return;
                        }
                        if (response.body().getResultCode() == 1) {
                            listener.onSuccess(response.body());
                        } else {
                            fail(response.body().getErrorCode(),
                                    response.body().getErrorDesc(), listener);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        fail("0", "", listener);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 错误回调（无监听）
     */
    public static void fail(String errCode, String errMsg) {
        // Same handling with no listener, for callers that only need the toasts and the session
        // redirect.
        fail(errCode, errMsg, null);
    }

    /**
     * 错误回调
     */
    public static void fail(String errCode, String errMsg, ApiServiceListener listener) {
        // Session codes end here without onFail: preferences are cleared, LogoutEvent is posted,
        // LoginActivity is started and the top activity is finished. Example: errCode "SC-300007"
        // equals TOKEN_ERROR and takes this branch.
        if (HttpCode.TOKEN_ERROR.equals(errCode) || HttpCode.USER_STOP_LOGIN.equals(errCode)
                || HttpCode.RE_LOGIN.equals(errCode)) {
            if (!FileUtils.isForeground(
                    MarryApplication.getTopActivity(), LoginActivity.class.getName()))
                ToastMaker.show(errMsg);
            SpHelper.getInstance().clear();
            EventBus.getDefault().post(new LogoutEvent());
            Intent intent = new Intent(MarryApplication.getTopActivity(), LoginActivity.class);
            MarryApplication.getTopActivity().startActivity(intent);
            MarryApplication.getTopActivity().finish();
        } else {
            if (needToast(errCode, errMsg))
                ToastMaker.show(errMsg);

            // This check is separate from needToast, so one failure can show both the server
            // message and the network notice.
            if (!isNetworkAvailable()) {
                ToastMaker.show("网络超时，请稍后再试");
            }
            if (listener != null)
                listener.onFail(errCode, errMsg);
        }
    }

    /**
     * 判断当前是否存在可用网络
     */
    public static boolean isNetworkAvailable() {
        // Returns true at the first network in CONNECTED state. No ConnectivityManager, or no
        // connected entry, gives false.
        ConnectivityManager cm = (ConnectivityManager) MarryApplication.getContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return false;
        } else {
            NetworkInfo[] netinfo = cm.getAllNetworkInfo();
            if (netinfo != null && netinfo.length > 0) {
                for (int i = 0; i < netinfo.length; i++) {
                    if (netinfo[i].getState() == NetworkInfo.State.CONNECTED) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Suppresses the toast for an empty message, the literal string "null", or code ACT-10020.
     */
    private static boolean needToast(String errCode, String errMsg) {
        if (TextUtils.isEmpty(errMsg) || "null".equals(errMsg))
            return false;

        if (!TextUtils.isEmpty(errCode)) {
            if (errCode.equals("ACT-10020"))
                return false;
        }
        return true;
    }

    /**
     * A different type from APIConfig.ApiServiceListener, so the two are not interchangeable even
     * though their methods match.
     */
    public interface ApiServiceListener {
        void onSuccess(Object obj);

        void onFail(String errCode, String errMsg);
    }


    /**
     * 埋点
     */
    public static void record(String actionCode, String bizCode, String desc, boolean immediately) {
        //超过条数或要求立即上传时上传日志
        synchronized (recordLogModelDBs) {
            // The size check, the flush and the append all happen under one lock on the static
            // list. A flush happens when five or more entries are buffered (size > 4) or when
            // immediately is true. The entry from the current call is included in the flush.
            if (recordLogModelDBs.size() > 4 || immediately) {
                // Example: after five calls with immediately false, the buffer holds five entries.
                // The sixth call sees size 5, appends its own entry, and sends all six in one
                // actionList. Each entry's time is the local clock at the moment record runs, in
                // yyyy-MM-dd HH:mm:ss form.
                recordLogModelDBs
                        .add(new RecordLogModelDB(actionCode, desc, new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()), bizCode));
                JsonObject json = new JsonObject();
                JsonArray actionList = new JsonArray();
                for (RecordLogModelDB modelDB : recordLogModelDBs) {
                    JsonObject element = new JsonObject();
                    element.addProperty("actionCode", modelDB.getActionCode());
                    element.addProperty("actionDesc", modelDB.getActionDesc());
                    element.addProperty("actionTime", modelDB.getActionTime());
                    element.addProperty("bizCode", modelDB.getBizCode());
                    actionList.add(element);
                }
                json.add("actionList", actionList);
                RequestBody body = RequestBody.create(MediaType.parse("application/json"), json
                        .toString());
                //清空一下
                recordLogModelDBs.clear();
                // The buffer is already cleared when this request starts and every callback is
                // empty, so a failed upload is not retried and its entries are not re-queued.
                RequestManager.getInstance().getApiService().recordBatchActionLog(body)
                        .compose(RxUtils.<Response<BaseResponse>>applySchedulers())
                        .subscribe(new Observer<Response<BaseResponse>>() {
                            @Override
                            public void onSubscribe(Disposable d) {

                            }

                            @Override
                            public void onNext(Response<BaseResponse> response) {

                            }

                            @Override
                            public void onError(Throwable e) {

                            }

                            @Override
                            public void onComplete() {

                            }
                        });
            } else {
                // Below the threshold the entry is only buffered, and nothing is sent until a
                // later call flushes.
                recordLogModelDBs
                        .add(new RecordLogModelDB(actionCode, desc, new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()), bizCode));

            }
        }
    }
    /**
     * Buffers an entry with an empty description and no forced upload.
     */
    public static void record(String actionCode, String bizCode) {
        record(actionCode, bizCode,"",false);
    }


    /**
     * 获取sys配置
     */
    public static void getSysConfigs(List<String> configKeys, ApiServiceListener listener) {
        // configKeys must not be null because it is iterated directly. An empty list sends an
        // empty configKeys array.
        JsonObject json = new JsonObject();
        JsonArray array = new JsonArray();
        for (String key : configKeys) {
            array.add(key);
        }
        json.add("configKeys", array);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), json
                .toString());
        RequestManager.getInstance().getApiService().getSysConfigs(body)
                .compose(RxUtils.<Response<SysConfigsResponse>>applySchedulers())
                .subscribe(new Observer<Response<SysConfigsResponse>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Response<SysConfigsResponse> response) {
                        if (response.body() == null) {
                            return;
                        }
                        if (response.body().getResultCode() == 1) {
                            // Only the data payload of SysConfigsResponse reaches onSuccess.
                            listener.onSuccess(response.body().getData());
                        } else {
                            fail(response.body().getErrorCode(),
                                    response.body().getErrorDesc(), listener);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        fail("0", "", listener);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
