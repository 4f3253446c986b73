/*
 * Sends four JSON POST requests through the Retrofit service that RequestManager builds, and hands
 * each reply to an ApiServiceListener. Each request method turns its parameter map into a JSON
 * body, runs the call on the io scheduler and delivers results on the Android main thread. A reply
 * whose resultCode is 1 goes to onSuccess. Every other reply, and every transport error, goes
 * through fail, which either forces a return to the login screen or shows toasts and calls onFail.
 * Callers get the single shared object from getInstance because the constructor is private.
 */
package com.welvavio.social.http;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.netease.nim.uikit.attachment.JLog;
import com.drarerix.marry.activity.LoginActivity;
import com.drarerix.marry.base.MarryApplication;
import com.welvavio.social.event.LogoutEvent;
import com.welvavio.social.home.model.LookPicResult;
import com.welvavio.social.home.model.MilkDetailResult;
import com.welvavio.social.home.model.RecordChatNumResult;
import com.welvavio.social.model.BaseResponse;
import com.welvavio.social.utils.FileUtils;
import com.welvavio.social.utils.SpHelper;
import com.welvavio.social.utils.ToastMaker;

import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Response;

public class APIConfig {

    /**
     * Volatile so that a thread reading it outside the lock in getInstance sees a fully built
     * object.
     */
    private static volatile APIConfig instance = null;
    /**
     * Reassigned from RequestManager before every request, so each call uses the Retrofit built
     * for the current base URL.
     */
    private ApiService apiService;

    private APIConfig(){

    }

    /**
     * The unlocked read skips synchronization once the object exists. The second check inside the
     * lock keeps two racing threads from each building one.
     */
    public static APIConfig getInstance(){
        APIConfig config = instance;
        if(config ==  null){
            synchronized (APIConfig.class){
                config = instance;
                if(instance == null){
                    config = new APIConfig();
                    instance = config;
                }
            }
        }
        return config;
    }

    /**
     * The listener is never called for the three session codes from HttpCode, because the user is
     * sent to LoginActivity instead. Example: a transport error arrives as fail("0", "", l).
     * needToast returns false for the empty message, so the only possible toast is the network
     * notice when nothing is connected, and then l.onFail("0", "") runs.
     */
    public void fail(String errCode, String errMsg , ApiServiceListener listener){
        if (HttpCode.TOKEN_ERROR.equals(errCode) || HttpCode.USER_STOP_LOGIN.equals(errCode)
                || HttpCode.RE_LOGIN.equals(errCode)){
            // No server-message toast when LoginActivity is already the foreground screen.
            if (!FileUtils.isForeground(
                    MarryApplication.getTopActivity(), LoginActivity.class.getName()))
                ToastMaker.show(errMsg);
            // Stored preferences are cleared and LogoutEvent is posted before the login screen
            // starts. The current top activity is then finished, so it leaves the back stack.
            SpHelper.getInstance().clear();
            EventBus.getDefault().post(new LogoutEvent());
            Intent intent = new Intent(MarryApplication.getTopActivity(), LoginActivity.class);
            MarryApplication.getTopActivity().startActivity(intent);
            MarryApplication.getTopActivity().finish();
        } else {
            if (needToast(errCode, errMsg))
                ToastMaker.show(errMsg);

            // This check is independent of needToast: when no network reports CONNECTED, a fixed
            // network notice is also shown, so one failure can produce two toasts.
            if (!isNetworkAvailable()) {
                ToastMaker.show("网络超时，请稍后再试");
            }
            if (listener != null)
                listener.onFail(errCode, errMsg);
        }
    }

    /**
     * Returns false for an empty message, the literal text "null", or the code ACT-10020; any
     * other combination shows the message.
     */
    private boolean needToast(String errCode, String errMsg) {
        if (TextUtils.isEmpty(errMsg) || "null".equals(errMsg))
            return false;

        if(!TextUtils.isEmpty(errCode)){
            if (errCode.equals("ACT-10020"))
                return false;
        }
        return true;
    }
    /**
     * 判断当前是否存在可用网络
     */
    public boolean isNetworkAvailable() {
        ConnectivityManager cm = (ConnectivityManager) MarryApplication.getContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return false;
        } else {
            // Scans every network the ConnectivityManager reports and returns true at the first
            // one in CONNECTED state. A missing service, a null or empty list, or no connected
            // entry gives false.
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
     * Callback pair for the request methods. Depending on the method, onSuccess receives either
     * the reply's data object or the whole reply.
     */
    public interface ApiServiceListener {
        void onSuccess(Object obj);
        void onFail(String errCode, String errMsg);
    }

    /**
     * Network work runs on the io scheduler and callbacks run on the main thread, which fail
     * relies on because it shows toasts and starts activities.
     */
    private <T> ObservableTransformer<T, T> setThread() {
        return observable -> observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * The params map is serialized by a default Gson into the JSON body. Unlike the other three
     * methods, an empty reply body here is reported through fail("0", ""), so the listener still
     * hears back.
     */
    public void queryDatingEventDetails(Map<String, String> params, ApiServiceListener listener) {
        // 采用Rxjava+Retrofit实现异步请求
        RequestBody body = RequestBody
                .create(MediaType.parse("application/json"), new Gson().toJson(params));
        apiService = RequestManager.getInstance().getApiService();
        apiService.queryDatingEventDetails(body)
                .compose(this.<Response<MilkDetailResult>>setThread())
                .subscribe(new io.reactivex.Observer<Response<MilkDetailResult>>() {

                    // The Disposable is not kept, so the request always runs to completion with no
                    // way to cancel it.
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Response<MilkDetailResult> response) {
                        if (response.body() == null) {
                            fail("0", "", listener);
                            return;
                        }
                        // A resultCode of 1 means success, and only the data payload is passed on.
                        if (response.body().getResultCode() == 1) {
                            listener.onSuccess(response.body().getData());
                        } else {
                            fail(response.body().getErrorCode(), response.body().getErrorDesc(), listener);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Transport and parsing errors collapse to code "0" with an empty message,
                        // so needToast suppresses the server-message toast.
                        JLog.d("编辑资料 ----- " + e.getMessage());
                        fail("0", "", listener);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Same flow as queryDatingEventDetails, except that a reply with no body returns without
     * calling the listener.
     */
    public void recordChatNumber(Map<String, String> params, ApiServiceListener listener) {
        // 采用Rxjava+Retrofit实现异步请求
        RequestBody body = RequestBody
                .create(MediaType.parse("application/json"), new Gson().toJson(params));
        apiService = RequestManager.getInstance().getApiService();
        apiService.recordChatNumber(body)
                .compose(this.<Response<RecordChatNumResult>>setThread())
                .subscribe(new io.reactivex.Observer<Response<RecordChatNumResult>>() {

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Response<RecordChatNumResult> response) {
                        if (response.body() == null) {
                            return;
                        }
                        if (response.body().getResultCode() == 1) {
                            listener.onSuccess(response.body().getData());
                        } else {
                            fail(response.body().getErrorCode(), response.body().getErrorDesc(), listener);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        JLog.d("网络请求失败回调 ----- " + e.getMessage());
                        fail("0", "", listener);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Same flow as recordChatNumber, with the reply's data object passed to onSuccess.
     */
    public void watchPicture(Map<String, String> params, ApiServiceListener listener) {
        // 采用Rxjava+Retrofit实现异步请求
        RequestBody body = RequestBody
                .create(MediaType.parse("application/json"), new Gson().toJson(params));
        apiService = RequestManager.getInstance().getApiService();
        apiService.watchPicture(body)
                .compose(this.<Response<LookPicResult>>setThread())
                .subscribe(new io.reactivex.Observer<Response<LookPicResult>>() {

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Response<LookPicResult> response) {
                        if (response.body() == null) {
                            return;
                        }
                        if (response.body().getResultCode() == 1) {
                            listener.onSuccess(response.body().getData());
                        } else {
                            fail(response.body().getErrorCode(), response.body().getErrorDesc(), listener);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        JLog.d("网络请求失败回调 ----- " + e.getMessage());
                        fail("0", "", listener);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Same flow again, but onSuccess receives the whole BaseResponse rather than a data field.
     */
    public void invitationUser(Map<String, String> params, ApiServiceListener listener) {
        // 采用Rxjava+Retrofit实现异步请求
        RequestBody body = RequestBody
                .create(MediaType.parse("application/json"), new Gson().toJson(params));
        apiService = RequestManager.getInstance().getApiService();
        apiService.invitationUser(body)
                .compose(this.<Response<BaseResponse>>setThread())
                .subscribe(new io.reactivex.Observer<Response<BaseResponse>>() {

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
                            fail(response.body().getErrorCode(), response.body().getErrorDesc(), listener);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        JLog.d("网络请求失败回调 ----- " + e.getMessage());
                        fail("0", "", listener);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
