/*
 * Wraps each backend call in one method that gets a fresh HttpService from HttpManager, packs the
 * arguments and subscribes a BaseHttpObserver or BaseListObserver built around the caller's
 * callback. Most methods turn a map or list into a JSON request body with Gson; the rest pass a
 * map, string or number straight to the service method. Every request runs on the RxJava io
 * scheduler and delivers on the Android main thread. Methods given a LifecycleProvider also end
 * the stream with the calling screen's lifecycle, while the others use setThread and are not tied
 * to any screen. One shared instance is reached through getInstance, and two helpers build
 * multipart form bodies.
 */
package com.drarerix.marry.http;

import com.google.gson.Gson;
import com.drarerix.marry.bean.AreaModel;
import com.drarerix.marry.http.base.BaseHttpObserver;
import com.drarerix.marry.http.base.BaseListObserver;
import com.drarerix.marry.impl.ApiCallBack;
import com.drarerix.marry.impl.ApiListCallBack;
import com.welvavio.social.http.APIConfig;
import com.trello.rxlifecycle2.LifecycleProvider;

import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * api帮助类  api访问方式入口
 */

public class ApiHelper {
    /**
     * Shared map for the requests that take no parameters. It is private and nothing in this class
     * adds entries, so calls that pass it send an empty map and calls that wrap it in JSON send
     * {}. logout, delete and firstChat declare a local map with the same name, which hides this
     * field.
     */
    private static volatile Map<String, String> params = new HashMap<>();
    /**
     * Overwritten at the start of every request method with a service from HttpManager's current
     * Retrofit, so a base URL set through HttpManager.setNewBaseUrl takes effect on the next call
     * made here.
     */
    private HttpService apiService;
    /**
     * Volatile so that a thread reading a non-null value sees a fully built ApiHelper, which the
     * lock-free first check in getInstance relies on.
     */
    private static volatile ApiHelper instance;

    /**
     * 请求单例
     */
    public static ApiHelper getInstance() {
        // Reading the volatile field once into a local avoids a second volatile read on the usual
        // path, where the instance already exists.
        ApiHelper apiHelper = instance;
        if (apiHelper == null) {
            // The lock is taken on APIConfig.class, not ApiHelper.class, so any other code that
            // synchronizes on that class shares this lock.
            synchronized (APIConfig.class) {
                apiHelper = instance;
                // Second check under the lock: a thread that waited here while another thread
                // created the instance finds it set and returns that one instead of building a
                // second.
                if (instance == null) {
                    apiHelper = new ApiHelper();
                    instance = apiHelper;
                }
            }
        }
        return apiHelper;
    }

    /**
     * Private so that getInstance is the only way to get an ApiHelper; nothing is set up here
     * because each request fetches its service when it is called.
     */
    private ApiHelper() {
    }


    /**
     * Builds a multipart/form-data body. Each entry of files maps a form field name to a file
     * path, and each entry of params becomes a plain text field; this params argument hides the
     * static field of the same name. For files {"avatar": "/sdcard/a.jpg"} and params {"uid":
     * "7"}, the body gets a file part avatar named a.jpg and a text part uid with the value 7.
     * File parts come before text parts, and order within each group follows HashMap iteration.
     */
    public RequestBody getUploadFileParams(Map<String, String> files, Map<String, String> params) {
        MultipartBody.Builder builder = new MultipartBody.Builder();
        builder.setType(MultipartBody.FORM);
        if (files != null) {
            for (String key : files.keySet()) {
                // Only the path is taken here. The file is opened when the request body is
                // written, so a missing or unreadable path fails during the call, not in this
                // method.
                File file = new File(files.get(key));
                builder.addFormDataPart(key, file.getName(), RequestBody.create(MediaType.parse("image/*"), file));
            }
        }

        if (params != null) {
            for (String key : params.keySet()) {
                builder.addFormDataPart(key, params.get(key));
            }
        }
        // If both maps are null or empty there are no parts, and OkHttp's build throws
        // IllegalStateException because a multipart body needs at least one part.
        return builder.build();
    }

    /**
     * Builds the same multipart form as getUploadFileParams, with the same handling of file paths,
     * null maps and empty input.
     */
    public RequestBody getParams(Map<String, String> files, Map<String, String> params) {
        MultipartBody.Builder builder = new MultipartBody.Builder();
        builder.setType(MultipartBody.FORM);
        if (files != null) {
            for (String key : files.keySet()) {
                File file = new File(files.get(key));
                builder.addFormDataPart(key, file.getName(), RequestBody.create(MediaType.parse("image/*"), file));
            }
        }

        if (params != null) {
            for (String key : params.keySet()) {
                builder.addFormDataPart(key, params.get(key));
            }
        }
        return builder.build();
    }

    /**
     * Reusable transformer for calls not tied to a screen. Subscribing on the io scheduler moves
     * the network call off the main thread, and observing on the Android main thread lets
     * callbacks touch views. With no lifecycle binding, such a stream runs until the request
     * finishes even if the screen that started it has closed.
     */
    private <T> ObservableTransformer<T, T> setThread() {
        return observable -> observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }


    /**
     * 获取短信验证码
     * @param lifecycleProvider RxLifecycle中RxActivity和RxFragment
     * @param paramMap 请求参数
     * @param apiCallBack api请求回调结果
     */
    public void getSmsCode(LifecycleProvider lifecycleProvider, Map<String, String> paramMap, ApiCallBack apiCallBack) {
        // Every lifecycle-bound request in this class follows the same steps as this one: fetch
        // the service, build the body, run on io, deliver on main, bind to the provider's
        // lifecycle and subscribe. bindToLifecycle ends the stream at the lifecycle event opposite
        // to the one current at subscription, for example onDestroy for a stream started in
        // onCreate, so no response is delivered after that point.
        apiService = HttpManager.getInstance().getApiService();

        // A new default Gson is used here, not the one configured in HttpManager, so map entries
        // with null values are left out and no date format applies. A null paramMap becomes the
        // JSON text null. Because the media type names no charset, OkHttp encodes the body as
        // UTF-8 and adds charset=utf-8.
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), new Gson().toJson(paramMap));
        apiService.getSmsCode(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(lifecycleProvider.<HttpResponse>bindToLifecycle())
                .subscribe(new BaseHttpObserver(apiCallBack));
    }

    /**
     * 登录接口
     * @param lifecycleProvider RxLifecycle中RxActivity和RxFragment
     * @param paramMap 请求参数
     * @param apiCallBack api请求回调结果
     */
    public void login(LifecycleProvider lifecycleProvider, Map<String, String> paramMap, ApiCallBack apiCallBack) {
        apiService = HttpManager.getInstance().getApiService();

        // Same JSON-body, lifecycle-bound flow as getSmsCode; each map entry becomes a top-level
        // string field, so an entry a→b is sent as {"a":"b"}.
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), new Gson().toJson(paramMap));
        apiService.login(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(lifecycleProvider.<HttpResponse>bindToLifecycle())
                .subscribe(new BaseHttpObserver(apiCallBack));
    }

    /**
     * 我是否已注册过
     *
     * @param lifecycleProvider
     * @param apiCallBack
     */
    public void getRegisterStatus(LifecycleProvider lifecycleProvider, ApiCallBack apiCallBack) {
        apiService = HttpManager.getInstance().getApiService();
        // Passes the shared empty params map straight to the service method instead of as a JSON
        // body; how the map is encoded depends on the HttpService declaration.
        apiService.getRegisterStatus(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(lifecycleProvider.<HttpResponse>bindToLifecycle())
                .subscribe(new BaseHttpObserver(apiCallBack));
    }

    /**
     * 获取城市列表
     * @param apiCallBack api请求回调结果
     */
    public void getCityIfo(ApiCallBack apiCallBack) {
        apiService = HttpManager.getInstance().getApiService();
        // The shared empty map serializes to {}, so the request carries an empty JSON object. No
        // LifecycleProvider is taken, so threading comes from setThread and the stream is bound to
        // no screen.
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), new Gson().toJson(params));
        apiService.getCityIfo(body)
                .compose(this.setThread())
                .subscribe(new BaseHttpObserver(apiCallBack));
    }

    /**
     * 获取阿里云图片上传所需的配置信息
     * @param apiCallBack api请求回调结果
     */
    public void getALiYunConfig(ApiCallBack apiCallBack) {
        apiService = HttpManager.getInstance().getApiService();
        // Sends {} just as getCityIfo does and is also unbound, so the response still reaches the
        // observer after the calling screen has closed.
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), new Gson().toJson(params));
        apiService.getALiYunConfig(body)
                .compose(this.setThread())
                .subscribe(new BaseHttpObserver(apiCallBack));
    }

    /**
     * 完成注册请求
     * @param lifecycleProvider RxLifecycle中RxActivity和RxFragment
     * @param paramMap 请求参数
     * @param apiCallBack api请求回调结果
     */
    public void finishRegister(LifecycleProvider lifecycleProvider, Map<String, String> paramMap, ApiCallBack apiCallBack) {
        apiService = HttpManager.getInstance().getApiService();

        RequestBody body = RequestBody.create(MediaType.parse("application/json"), new Gson().toJson(paramMap));
        apiService.finishRegister(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(lifecycleProvider.<HttpResponse>bindToLifecycle())
                .subscribe(new BaseHttpObserver(apiCallBack));
    }

    /**
     * 获取推荐牵线列表
     * @param lifecycleProvider RxLifecycle中RxActivity和RxFragment
     * @param paramsMap 请求参数
     * @param apiCallBack api请求回调结果
     */
    public void getRecommendList(LifecycleProvider lifecycleProvider, Map<String, String> paramsMap, ApiCallBack apiCallBack) {
        apiService = HttpManager.getInstance().getApiService();
        // Values are Strings, so Gson writes them quoted: an entry whose value is "1" goes out as
        // the string "1", not the number 1.
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), new Gson().toJson(paramsMap));
        apiService.getRecommendList(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(lifecycleProvider.<HttpResponse>bindToLifecycle())
                .subscribe(new BaseHttpObserver(apiCallBack));
    }

    /**
     * 获取往期牵线列表
     * @param lifecycleProvider RxLifecycle中RxActivity和RxFragment
     * @param paramsMap 请求参数
     * @param apiCallBack api请求回调结果
     */
    public void getRecommendListHistory(LifecycleProvider lifecycleProvider, Map<String, String> paramsMap, ApiCallBack apiCallBack) {
        apiService = HttpManager.getInstance().getApiService();
        // Differs from getRecommendList only in the service method it calls.
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), new Gson().toJson(paramsMap));
        apiService.getRecommendListHistory(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(lifecycleProvider.<HttpResponse>bindToLifecycle())
                .subscribe(new BaseHttpObserver(apiCallBack));
    }

    /**
     * 首页获取推荐牵线列表
     * @param lifecycleProvider RxLifecycle中RxActivity和RxFragment
     * @param paramsMap 请求参数
     * @param apiCallBack api请求回调结果
     */
    public void getRecommendListNoLogin(LifecycleProvider lifecycleProvider, Map<String, String> paramsMap, ApiCallBack apiCallBack) {
        apiService = HttpManager.getInstance().getApiService();
        // Same body and threading as getRecommendList, sent through a different service method.
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), new Gson().toJson(paramsMap));
        apiService.getRecommendListNoLogin(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(lifecycleProvider.<HttpResponse>bindToLifecycle())
                .subscribe(new BaseHttpObserver(apiCallBack));
    }

    /**
     * 获取指令Map
     * @param paramsMap 请求参数
     * @param apiCallBack api请求回调结果
     */
    public void getCommandMap(Map<String, String> paramsMap, ApiCallBack apiCallBack) {
        apiService = HttpManager.getInstance().getApiService();
        // The map goes to the service method unchanged, not as a JSON body, and setThread leaves
        // the call unbound from any lifecycle.
        apiService.getCommandMap(paramsMap)
                .compose(this.setThread())
                .subscribe(new BaseHttpObserver(apiCallBack));
    }

    /**
     * 喜欢或不喜欢
     * @param lifecycleProvider RxLifecycle中RxActivity和RxFragment
     * @param paramMap 请求参数
     * @param apiCallBack api请求回调结果
     */
    public void likeOrDislike(LifecycleProvider lifecycleProvider, Map<String, String> paramMap, ApiCallBack apiCallBack) {
        apiService = HttpManager.getInstance().getApiService();

        RequestBody body = RequestBody.create(MediaType.parse("application/json"), new Gson().toJson(paramMap));
        apiService.likeOrDislike(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(lifecycleProvider.<HttpResponse>bindToLifecycle())
                .subscribe(new BaseHttpObserver(apiCallBack));
    }

    /**
     * 获取与他人的匹配类型
     * @param lifecycleProvider RxLifecycle中RxActivity和RxFragment
     * @param encUserId the other user's encUserId
     * @param apiCallBack api请求回调结果
     */
    public void getWithOtherMatchType(LifecycleProvider lifecycleProvider, String encUserId, ApiCallBack apiCallBack) {
        apiService = HttpManager.getInstance().getApiService();
        // The id string is handed to the service method as it is; where it appears in the request
        // depends on the HttpService declaration.
        apiService.getWithOtherMatchType(encUserId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(lifecycleProvider.<HttpResponse>bindToLifecycle())
                .subscribe(new BaseHttpObserver(apiCallBack));
    }

    /**
     * 获取他人的信息
     * @param lifecycleProvider RxLifecycle中RxActivity和RxFragment
     * @param encUserId the other user's encUserId
     * @param apiCallBack api请求回调结果
     */
    public void getOtherPersonalInfo(LifecycleProvider lifecycleProvider, String encUserId, ApiCallBack apiCallBack) {
        apiService = HttpManager.getInstance().getApiService();
        // Same single-string call shape as getWithOtherMatchType, sent through a different service
        // method.
        apiService.getOtherPersonalInfo(encUserId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(lifecycleProvider.<HttpResponse>bindToLifecycle())
                .subscribe(new BaseHttpObserver(apiCallBack));
    }


    /**
     * 渠道统计、上传pushId
     * @param lifecycleProvider RxLifecycle中RxActivity和RxFragment
     * @param paramMap 请求参数
     * @param apiCallBack api请求回调结果
     */
    public void updatePushId(LifecycleProvider lifecycleProvider, Map<String, String> paramMap, ApiCallBack apiCallBack) {
        apiService = HttpManager.getInstance().getApiService();

        RequestBody body = RequestBody.create(MediaType.parse("application/json"), new Gson().toJson(paramMap));
        apiService.updatePushId(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(lifecycleProvider.<HttpResponse>bindToLifecycle())
                .subscribe(new BaseHttpObserver(apiCallBack));
    }

    /**
     * 提交反馈
     * @param lifecycleProvider RxLifecycle中RxActivity和RxFragment
     * @param paramMap 请求参数
     * @param apiCallBack api请求回调结果
     */
    public void submitFeedback(LifecycleProvider lifecycleProvider, Map<String, Object> paramMap, ApiCallBack apiCallBack) {
        apiService = HttpManager.getInstance().getApiService();

        // With Map<String, Object>, Gson writes each value by its runtime type: an Integer 3
        // becomes 3, a String becomes a quoted string and a List becomes an array, so the body
        // looks like {"a":3,"b":"hi"} rather than all strings.
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), new Gson().toJson(paramMap));
        apiService.submitFeedback(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(lifecycleProvider.<HttpResponse>bindToLifecycle())
                .subscribe(new BaseHttpObserver(apiCallBack));
    }


    /**
     * 获取历史推荐记录
     * @param lifecycleProvider RxLifecycle中RxActivity和RxFragment
     * @param paramMap 请求参数
     * @param apiCallBack api请求回调结果
     */
    public void getRecommendHistory(LifecycleProvider lifecycleProvider, Map<String, Object> paramMap, ApiCallBack apiCallBack) {
        apiService = HttpManager.getInstance().getApiService();

        // The object-valued map is serialized by runtime type, as in submitFeedback.
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), new Gson().toJson(paramMap));
        apiService.getRecommendHistory(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(lifecycleProvider.<HttpResponse>bindToLifecycle())
                .subscribe(new BaseHttpObserver(apiCallBack));
    }

    /**
     * 获取网页url
     * @param paramsMap 请求参数
     * @param apiCallBack api请求回调结果
     */
    public void getUrlConfig(Map<String, String> paramsMap, ApiCallBack apiCallBack) {
        apiService = HttpManager.getInstance().getApiService();
        // The map is passed unchanged, and the call is not lifecycle-bound, as in getCommandMap.
        apiService.getUrlConfig(paramsMap)
                .compose(this.setThread())
                .subscribe(new BaseHttpObserver(apiCallBack));
    }

    /**
     * 获取个人信息
     * @param lifecycleProvider RxLifecycle中RxActivity和RxFragment
     * @param apiCallBack api请求回调结果
     */
    public void getUserInfo(LifecycleProvider lifecycleProvider, ApiCallBack apiCallBack) {
        apiService = HttpManager.getInstance().getApiService();
        // Sends the shared empty params map, so the request carries no parameters of its own
        // beyond the headers added by HttpHeaderInterceptor, marry-token among them.
        apiService.getUserInfo(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(lifecycleProvider.<HttpResponse>bindToLifecycle())
                .subscribe(new BaseHttpObserver(apiCallBack));
    }

    /**
     * 拉取审核中信息
     * @param lifecycleProvider RxLifecycle中RxActivity和RxFragment
     * @param apiCallBack api请求回调结果
     */
    public void getUnderReviewUserInfo(LifecycleProvider lifecycleProvider, ApiCallBack apiCallBack) {
        apiService = HttpManager.getInstance().getApiService();
        // Same empty-map call shape as getUserInfo, sent through a different service method.
        apiService.getUnderReviewUserInfo(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(lifecycleProvider.<HttpResponse>bindToLifecycle())
                .subscribe(new BaseHttpObserver(apiCallBack));

    }


    /**
     * Serializes the whole list as a JSON array with one object per AreaModel, holding the fields
     * Gson finds on it. An empty list sends [] and a null list sends the text null.
     */
    public void updateCity(LifecycleProvider lifecycleProvider, List<AreaModel> areaModels, ApiCallBack apiCallBack) {
        apiService = HttpManager.getInstance().getApiService();
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), new Gson().toJson(areaModels));
        apiService.updateCity(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(lifecycleProvider.<HttpResponse>bindToLifecycle())
                .subscribe(new BaseHttpObserver(apiCallBack));
    }

    public void getCityConfig(LifecycleProvider lifecycleProvider, Map<String, String> paramMap, ApiCallBack apiCallBack) {
        apiService = HttpManager.getInstance().getApiService();
        // The map goes to the service method as it is, not as a JSON body.
        apiService.getCityConfig(paramMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(lifecycleProvider.<HttpResponse>bindToLifecycle())
                .subscribe(new BaseHttpObserver(apiCallBack));
    }

    public void report(LifecycleProvider lifecycleProvider, Map<String, Object> paramMap, ApiCallBack apiCallBack) {
        apiService = HttpManager.getInstance().getApiService();

        // The object-valued map is serialized by runtime type, as in submitFeedback.
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), new Gson().toJson(paramMap));
        apiService.report(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(lifecycleProvider.<HttpResponse>bindToLifecycle())
                .subscribe(new BaseHttpObserver(apiCallBack));
    }
    /**
     * 获取版本号
     * @param lifecycleProvider RxLifecycle中RxActivity和RxFragment
     * @param paramsMap 请求参数
     * @param apiCallBack api请求回调结果
     */
    public void checkVersion(LifecycleProvider lifecycleProvider, Map<String, String> paramsMap, ApiCallBack apiCallBack) {
        apiService = HttpManager.getInstance().getApiService();
        // The map goes to the service method as it is, not as a JSON body.
        apiService.checkVersion(paramsMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(lifecycleProvider.<HttpResponse>bindToLifecycle())
                .subscribe(new BaseHttpObserver(apiCallBack));
    }

    /**
     * 退出登录
     * @param lifecycleProvider RxLifecycle中RxActivity和RxFragment
     * @param apiCallBack api请求回调结果
     */
    public void logout(LifecycleProvider lifecycleProvider,  ApiCallBack apiCallBack) {
        // A new empty local map that hides the static params field, so the request carries no
        // parameters.
        Map<String, String> params = new HashMap<>();
        apiService = HttpManager.getInstance().getApiService();
        apiService.logout(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(lifecycleProvider.<HttpResponse>bindToLifecycle())
                .subscribe(new BaseHttpObserver(apiCallBack));
    }

    /**
     * 注销账户
     * @param lifecycleProvider RxLifecycle中RxActivity和RxFragment
     * @param apiCallBack api请求回调结果
     */
    public void delete(LifecycleProvider lifecycleProvider,  ApiCallBack apiCallBack) {
        // A local empty map again hides the static field, as in logout.
        Map<String, String> params = new HashMap<>();
        apiService = HttpManager.getInstance().getApiService();
        apiService.delete(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(lifecycleProvider.<HttpResponse>bindToLifecycle())
                .subscribe(new BaseHttpObserver(apiCallBack));
    }

    /**
     * 获取绑定手机号验证码
     * @param lifecycleProvider RxLifecycle中RxActivity和RxFragment
     * @param paramMap 请求参数
     * @param apiCallBack api请求回调结果
     */
    public void getBindSmsCode(LifecycleProvider lifecycleProvider, Map<String, String> paramMap, ApiCallBack apiCallBack) {
        apiService = HttpManager.getInstance().getApiService();
        // Same JSON-body, lifecycle-bound flow as getSmsCode, sent through the bind-phone service
        // method.
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), new Gson().toJson(paramMap));
        apiService.getBindSmsCode(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(lifecycleProvider.<HttpResponse>bindToLifecycle())
                .subscribe(new BaseHttpObserver(apiCallBack));
    }

    /**
     * 绑定手机号接口
     * @param lifecycleProvider RxLifecycle中RxActivity和RxFragment
     * @param paramMap 请求参数
     * @param apiCallBack api请求回调结果
     */
    public void updateBindPhone(LifecycleProvider lifecycleProvider, Map<String, String> paramMap, ApiCallBack apiCallBack) {
        apiService = HttpManager.getInstance().getApiService();
        // Same flow as login, with paramMap wrapped as a JSON body.
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), new Gson().toJson(paramMap));
        apiService.updateBindPhone(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(lifecycleProvider.<HttpResponse>bindToLifecycle())
                .subscribe(new BaseHttpObserver(apiCallBack));
    }

    /**
     * 信息完善页的更新
     * @param lifecycleProvider RxLifecycle中RxActivity和RxFragment
     * @param paramMap 请求参数
     * @param apiCallBack api请求回调结果
     */
    public void guideEdit(LifecycleProvider lifecycleProvider,  Map<String, Object> paramMap, ApiCallBack apiCallBack) {
        apiService = HttpManager.getInstance().getApiService();
        // The object-valued map is serialized by runtime type, as in submitFeedback.
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), new Gson().toJson(paramMap));
        apiService.guideEdit(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(lifecycleProvider.<HttpResponse>bindToLifecycle())
                .subscribe(new BaseHttpObserver(apiCallBack));
    }

    /**
     * 修改个人信息接口
     * @param lifecycleProvider RxLifecycle中RxActivity和RxFragment
     * @param paramMap 请求参数
     * @param apiCallBack api请求回调结果
     */
    public void updateInfo(LifecycleProvider lifecycleProvider, Map<String, Object> paramMap, ApiCallBack apiCallBack) {
        apiService = HttpManager.getInstance().getApiService();
        // The object-valued map is serialized by runtime type, as in submitFeedback.
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), new Gson().toJson(paramMap));
        apiService.updateInfo(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(lifecycleProvider.<HttpResponse>bindToLifecycle())
                .subscribe(new BaseHttpObserver(apiCallBack));
    }

    /**
     * 获取系统配置信息
     * @param lifecycleProvider RxLifecycle中RxActivity和RxFragment
     * @param paramMap 请求参数
     * @param apiCallBack api请求回调结果
     */
    public void getSettingConfig(LifecycleProvider lifecycleProvider, Map<String, String> paramMap, ApiCallBack apiCallBack) {
        apiService = HttpManager.getInstance().getApiService();
        // The map goes to the service method as it is, not as a JSON body.
        apiService.getSettingConfig(paramMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(lifecycleProvider.<HttpResponse>bindToLifecycle())
                .subscribe(new BaseHttpObserver(apiCallBack));
    }


    /**
     * 获取资费协议
     *
     * @param lifecycleProvider
     * @param type
     * @param httpRequestCallBack
     */
    public void getUserProtocol(LifecycleProvider lifecycleProvider, int type, ApiCallBack httpRequestCallBack) {
        apiService = HttpManager.getInstance().getApiService();
        // The int is turned into its decimal string before the call, so a type of 2 is passed as
        // "2".
        apiService.getUserProtocol(String.valueOf(type))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(lifecycleProvider.<HttpResponse>bindToLifecycle())
                .subscribe(new BaseHttpObserver(httpRequestCallBack));
    }

    /**
     * 删除照片
     * @param lifecycleProvider
     * @param photoId
     * @param httpRequestCallBack
     */
    public void postDeletePhoto(LifecycleProvider lifecycleProvider, Integer photoId, ApiCallBack httpRequestCallBack) {
        apiService = HttpManager.getInstance().getApiService();
        // The boxed Integer is passed to the service method unchanged.
        apiService.postDeletePhoto(photoId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(lifecycleProvider.<HttpResponse>bindToLifecycle())
                .subscribe(new BaseHttpObserver(httpRequestCallBack));
    }

    /**
     * 获取被喜欢数量
     *
     * @param lifecycleProvider
     * @param apiCallBack
     */
    public void getLikeCount(LifecycleProvider lifecycleProvider, ApiCallBack apiCallBack) {
        apiService = HttpManager.getInstance().getApiService();
        // Sends the shared empty params map, as getUserInfo does.
        apiService.getLikeCount(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(lifecycleProvider.<HttpResponse>bindToLifecycle())
                .subscribe(new BaseHttpObserver(apiCallBack));

    }

    /**
     * 获取VIP服务 服务产品配置信息
     * @param paramsMap 请求参数
     * @param apiCallBack api请求回调结果
     */
    public void getProductConfig(Map<String, Object> paramsMap, ApiCallBack apiCallBack) {
        apiService = HttpManager.getInstance().getApiService();
        // Object-valued map sent as JSON, as in submitFeedback, but on the unbound setThread path
        // instead of a lifecycle.
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), new Gson().toJson(paramsMap));
        apiService.getProductConfig(body)
                .compose(this.setThread())
                .subscribe(new BaseHttpObserver(apiCallBack));
    }

    /**
     * Subscribes a BaseListObserver around an ApiListCallBack instead of a BaseHttpObserver;
     * otherwise it is the same lifecycle-bound JSON flow.
     */
    public void getSystemMessage(LifecycleProvider lifecycleProvider, Map<String, String> paramsMap, ApiListCallBack apiCallBack) {
        apiService = HttpManager.getInstance().getApiService();
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), new Gson().toJson(paramsMap));
        apiService.getSystemMessage(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(lifecycleProvider.<HttpResponse>bindToLifecycle())
                .subscribe(new BaseListObserver(apiCallBack));
    }
    /**
     * Same list-observer flow as getSystemMessage, sent through a different service method.
     */
    public void getLikeList(LifecycleProvider lifecycleProvider, Map<String, String> paramsMap, ApiListCallBack apiCallBack) {
        apiService = HttpManager.getInstance().getApiService();
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), new Gson().toJson(paramsMap));
        apiService.getLikeList(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(lifecycleProvider.<HttpResponse>bindToLifecycle())
                .subscribe(new BaseListObserver(apiCallBack));
    }

    public void getSystemMessageCount(LifecycleProvider lifecycleProvider, ApiCallBack apiCallBack){
        apiService = HttpManager.getInstance().getApiService();
        // The body is the shared empty map, which is sent as {}.
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), new Gson().toJson(params));
        apiService.getSystemMessageCount(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(lifecycleProvider.<HttpResponse>bindToLifecycle())
                .subscribe(new BaseHttpObserver(apiCallBack));
    }


    public void clearSystemMessageCount(LifecycleProvider lifecycleProvider, ApiCallBack apiCallBack){
        apiService = HttpManager.getInstance().getApiService();
        // Sends {} from the shared empty map, as getSystemMessageCount does.
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), new Gson().toJson(params));
        apiService.clearSystemMessageCount(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(lifecycleProvider.<HttpResponse>bindToLifecycle())
                .subscribe(new BaseHttpObserver(apiCallBack));
    }

    /**
     * 当前登录用户的可用幸运心动 数 & 专属红娘服务总币数
     * @param apiCallBack
     */
    public void matchmakerCount(ApiCallBack apiCallBack){
        apiService = HttpManager.getInstance().getApiService();
        // Sends {} from the shared empty map and uses setThread, so it is bound to no screen.
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), new Gson().toJson(params));
        apiService.matchmakerCount(body)
                .compose(this.setThread())
                .subscribe(new BaseHttpObserver(apiCallBack));
    }


    public void firstChat(String fromUserId,ApiCallBack apiCallBack){
        // A local map that hides the static params field. The body comes out like
        // {"fromUserIdEncryption":"u1","sendCardBoth":"true"}, with sendCardBoth as the string
        // "true" rather than a JSON boolean and key order following HashMap iteration. A null
        // fromUserId drops that key, because default Gson leaves out null map values.
        Map<String, String> params = new HashMap<>();
        params.put("fromUserIdEncryption", fromUserId);
        params.put("sendCardBoth", "true");
        apiService = HttpManager.getInstance().getApiService();
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), new Gson().toJson(params));
        apiService.firstChat(body)
                .compose(this.setThread())
                .subscribe(new BaseHttpObserver(apiCallBack));

    }

    /**
     * 更新喜欢和不喜欢
     * @param lifecycleProvider RxLifecycle中RxActivity和RxFragment
     * @param params 请求参数
     * @param apiCallBack api请求回调结果
     */
    public void updateLikeOrDislike(LifecycleProvider lifecycleProvider, Map<String, String> params, ApiCallBack apiCallBack){
        apiService = HttpManager.getInstance().getApiService();
        // The params argument hides the static field, so the caller's map is what gets serialized.
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), new Gson().toJson(params));
        apiService.updateLikeOrDislike(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(lifecycleProvider.<HttpResponse>bindToLifecycle())
                .subscribe(new BaseHttpObserver(apiCallBack));
    }

    /**
     * 用户专属状态
     * @param userId 登录用户ID
     * @param apiCallBack api请求回调结果
     */
    public void checkUserStatus(String userId, ApiCallBack apiCallBack) {
        apiService = HttpManager.getInstance().getApiService();
        // userId is handed to the service method as it is, and setThread leaves the call bound to
        // no screen.
        apiService.checkUserStatus(userId)
                .compose(this.setThread())
                .subscribe(new BaseHttpObserver(apiCallBack));
    }
}
