/*
 * Owns one OkHttpClient and one Retrofit built on it, and hands out Retrofit service proxies such
 * as the HttpService that ApiHelper uses. The client adds HttpHeaderInterceptor's headers and
 * body-level logging to every call. The Retrofit turns calls into RxJava 2 observables and
 * converts bodies through NullOnEmptyConverterFactory, then Gson. setNewBaseUrl replaces the
 * Retrofit but keeps the client, and clear drops the whole singleton so that the next getInstance
 * starts over.
 */
package com.drarerix.marry.http;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.netease.nim.uikit.attachment.JLog;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * http 请求管理类
 */

public class HttpManager {
    private static HttpManager instance;
    private OkHttpClient client;
    private Retrofit retrofit;
    private Gson gson;

    private HttpManager() {
        LoggingInterceptor logging = new LoggingInterceptor("JL: ", false);
        logging.setLevel(LoggingInterceptor.Level.BODY);
        // Application interceptors run in the order they are added, so the logger sees each
        // request after the header interceptor has added its headers.
        client = new OkHttpClient.Builder()
                .readTimeout(Config.READ_TIME_OUT, TimeUnit.SECONDS)
                .connectTimeout(Config.CONNECT_TIME_OUT, TimeUnit.SECONDS)
                .addInterceptor(new HttpHeaderInterceptor())//请求头拦截器
                .addInterceptor(logging)
                .build();
        gson = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").serializeNulls().create();
        JLog.d("当前环境 --1-- " + URLConfig.BASE_HOST);
        retrofit = genRetrofit(URLConfig.BASE_HOST);

    }

    /**
     * get default retrofit instance
     */
    private Retrofit genRetrofit(String baseUrl) {
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(new NullOnEmptyConverterFactory())
                .addConverterFactory(GsonConverterFactory.create(gson))
                .client(client)
                .build();
    }

    /**
     * set new base url
     */
    public void setNewBaseUrl(String baseUrl) {
        // Services created before this call keep the old URL; only later create calls, such as the
        // one every ApiHelper request makes, use the new one. The client, interceptors and
        // timeouts are reused.
        retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(new NullOnEmptyConverterFactory())
                .addConverterFactory(GsonConverterFactory.create(gson))
                .client(client)
                .build();
    }

    /**
     * get default api service
     */
    public HttpService getApiService() {
        return create(HttpService.class);
    }
    public <T> T create(final Class<T> service) {
        return retrofit.create(service);
    }

    public static HttpManager getInstance() {
        if (instance == null) {
            instance = new HttpManager();
        }
        return instance;
    }

    /**
     * The next getInstance builds a new client and Retrofit at URLConfig.BASE_HOST, dropping any
     * URL set through setNewBaseUrl.
     */
    public static void clear() {
        instance = null;
    }

    /**
     * Http config
     */
    public static class Config {

        /**
         * Values in seconds, applied with TimeUnit.SECONDS to the read and connect timeouts.
         */
        public static final int READ_TIME_OUT = 60;
        public static final int CONNECT_TIME_OUT = 60;
    }
}
