/*
 * Adapts an RxJava stream of BaseListEntity responses to an ApiListCallBack, sending successes to
 * onSuccess and other results through fail. onError parses an HTTP error body as a BaseEntity; a
 * 401 with login data shows a one-button dialog leading to LoginActivity, while an empty or
 * unparsable body is reported with the HTTP status code. fail shows up to two toasts and then
 * notifies the callback.
 */
package com.drarerix.marry.http.base;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.netease.nim.uikit.attachment.JLog;
import com.drarerix.marry.activity.LoginActivity;
import com.drarerix.marry.base.MarryApplication;
import com.drarerix.marry.bean.ErrorLogin;
import com.drarerix.marry.bean.User;
import com.drarerix.marry.dialog.NormalDialog;
import com.drarerix.marry.http.bean.BaseEntity;
import com.drarerix.marry.http.bean.BaseListEntity;
import com.drarerix.marry.impl.ApiListCallBack;
import com.drarerix.marry.util.DoubleClickUtils;
import com.welvavio.social.utils.FileUtils;
import com.welvavio.social.utils.ToastMaker;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.IOException;

import okhttp3.ResponseBody;
import retrofit2.HttpException;

public class BaseListObserver implements Observer<BaseListEntity> {
    /**
     * Receives every outcome; onNext and the 401 branch call it without a null check, while fail
     * skips a null callback.
     */
    private ApiListCallBack listCallBack;

    public BaseListObserver(ApiListCallBack callback) {
        listCallBack = callback;
    }

    @Override
    public void onSubscribe(Disposable d) {
        JLog.d("onSubscribe");
    }

    /**
     * 请求结果
     *
     * @param bean 服务器返回的数据
     */
    @Override
    public void onNext(BaseListEntity bean) {
        // A failed entity's code and description are logged and handed to fail, which may toast
        // the description.
        if (bean.isSuccess()) {
            listCallBack.onSuccess(bean);
        } else {
            JLog.d("网络请求 ---- " + bean.getErrorCode());
            JLog.d("网络请求 ---- " + bean.getErrorDesc());
            fail(bean.getErrorCode(), bean.getErrorDesc(), listCallBack);
        }
    }

    @Override
    public void onComplete() {
        JLog.d("onComplete");
    }

    /**
     * 失败
     */
    @Override
    public void onError(Throwable e) {
        if (e instanceof HttpException) {
            String errorStr = null;
            try {
                HttpException exception = (HttpException) e;
                ResponseBody body = exception.response().errorBody();
                errorStr = body.string();
                BaseEntity mBaseEntity = new Gson().fromJson(errorStr, BaseEntity.class);
                // Gson returns null for an empty body, so the HTTP status becomes the code with an
                // empty description and only the network toast can appear.
                if (mBaseEntity == null) {
                    fail(String.valueOf(exception.code()), "", listCallBack);
                    return;
                }
                // getData is round-tripped through JSON into an ErrorLogin; null data reads back
                // as null, so that 401 falls through to fail instead of the dialog.
                ErrorLogin errorLogin = new Gson().fromJson(new Gson().toJson(mBaseEntity.getData()), ErrorLogin.class);
                if ("401".equals(mBaseEntity.getErrorCode()) && errorLogin != null) {//被顶掉
                    // No dialog while LoginActivity is already in front; the callback still gets
                    // onFail below.
                    if (!FileUtils.isForeground(MarryApplication.getTopActivity(), LoginActivity.class.getName())) {

                        // A second 401 within 800 ms shows no dialog; its callback still gets
                        // onFail.
                        if (DoubleClickUtils.isFastQuestClick(800)) {
                            listCallBack.onFail("401", "");
                            return;
                        }
                        NormalDialog normalDialog = new NormalDialog(MarryApplication.getTopActivity());
                        normalDialog.setSingleBtn(true);
                        normalDialog.setTitle(errorLogin.getTitle());
                        normalDialog.setMessage(errorLogin.getDesc());
                        normalDialog.setYesOnclickListener("确定", new NormalDialog.onYesOnclickListener() {
                            @Override
                            public void onYesClick() {
                                // The intent uses the top activity before finishAll closes
                                // activities; clearing the stored user comes last.
                                Intent intent = new Intent(MarryApplication.getTopActivity(), LoginActivity.class);
                                MarryApplication.getTopActivity().startActivity(intent);
                                MarryApplication.finishAll();
                                User.getInstance().clearUser();
                            }
                        });
                        if (!normalDialog.isShowing()) {
                            normalDialog.show();
                            VdsAgent.showDialog((Dialog) normalDialog);
                        }
                    }
                    // Called directly rather than through fail, so a 401 never toasts.
                    listCallBack.onFail("401", "");
                } else {
                    fail(mBaseEntity.getErrorCode(), mBaseEntity.getErrorDesc(), listCallBack);
                }
            } catch (IOException | JsonParseException exception) {
                // A body that cannot be read or parsed is printed and reported to the callback.
                exception.printStackTrace();
                // Only IOException and JsonParseException are caught here; they are reported with
                // the HTTP status code and an empty description.
                fail(String.valueOf(((HttpException) e).code()), "", listCallBack);
            }


        } else {
            // Any Throwable other than an HttpException gets an empty code and a fixed timeout
            // message.
            fail("", "网络连接超时，请稍后再试", listCallBack);
        }
    }

    /**
     * 失败时toast
     */
    public void fail(String errorCode, String errorDesc, ApiListCallBack callback) {
        // Unlike a check that stops when offline, both the description toast and the network toast
        // can show for one failure.
        if (needToast(errorCode, errorDesc)) {
            ToastMaker.show(errorDesc);
        }
        if (!isNetworkAvailable()) {
            ToastMaker.show("网络不可用，请稍后再试");
        }
        // The callback is told after the toasts, whatever the network state.
        if (null != callback) {
            callback.onFail(errorCode, errorDesc);
        }
    }

    private boolean needToast(String errorCode, String errorDesc) {

        // Example: code "423" with description "busy" toasts here, while code "ACT-10020", an
        // empty description or the text "null" do not.
        return !TextUtils.isEmpty(errorDesc) && !"null".equals(errorDesc) &&
                (TextUtils.isEmpty(errorCode) || !errorCode.equals("ACT-10020"));
    }

    /**
     * 检查网络
     */
    public boolean isNetworkAvailable() {
        // Returns true on the first network reported as CONNECTED; a null service or a null array
        // means offline.
        ConnectivityManager connectivity = (ConnectivityManager) MarryApplication.getContext().getSystemService(Activity.CONNECTIVITY_SERVICE);
        if (connectivity == null) {
            return false;
        } else {
            NetworkInfo[] info = connectivity.getAllNetworkInfo();
            if (info != null) {
                for (int i = 0; i < info.length; i++) {
                    if (info[i].getState() == NetworkInfo.State.CONNECTED) {
                        return true;
                    }
                }
            }
        }
        return false;
    }
}
