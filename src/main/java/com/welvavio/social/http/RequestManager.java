/*
 * Builds and holds the single Retrofit instance behind every request. It uses one OkHttpClient
 * with 60-second connect and read timeouts, a header interceptor and a body-level logging
 * interceptor, plus a Gson set up for the response converter. getApiService creates a proxy from
 * whichever Retrofit is current, so setNewBaseUrl affects later calls. clear drops the whole
 * object, so the next getInstance starts again from Constant.HOST.
 */
package com.welvavio.social.http;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.drarerix.marry.http.HttpHeaderInterceptor;
import com.drarerix.marry.http.LoggingInterceptor;
import com.drarerix.marry.http.NullOnEmptyConverterFactory;
import com.welvavio.social.utils.Constant;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 *
 * 网络请求管理类
 */


public class RequestManager {
    private Retrofit retrofit;
    private static RequestManager instance;
    private Gson gson;
    private OkHttpClient client;

    private RequestManager() {
        // OkHttp配置
        LoggingInterceptor interceptor =
                new LoggingInterceptor("JPark: ",false);
        interceptor.setLevel(LoggingInterceptor.Level.BODY);

        // The header interceptor is added first, so the logging interceptor runs after it on each
        // request.
        client = new OkHttpClient.Builder()
                .readTimeout(Config.READ_TIME_OUT, TimeUnit.SECONDS)
                .connectTimeout(Config.CONNECT_TIME_OUT, TimeUnit.SECONDS)
                .addInterceptor(new HttpHeaderInterceptor())
                .addInterceptor(interceptor)
                .build();

        // Gson配置
        gson = new GsonBuilder()
                .setDateFormat("yyyy-MM-dd HH:mm:ss")
                .serializeNulls()
                .create();

        retrofit = genRetrofit(Constant.HOST);
    }

    // 配置
    public static class Config {
        /** 终端链接超时时间 */
        public static final int CONNECT_TIME_OUT = 60;
        /** 读取超时时间 */
        public static final int READ_TIME_OUT = 60;
    }

    /**
     * Retrofit tries converter factories in the order they were added, so
     * NullOnEmptyConverterFactory is asked before the Gson converter for each response type.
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
     * Keeps the same client and Gson. Proxies obtained before this call still use the old base
     * URL.
     */
    public void setNewBaseUrl(String baseUrl) {
        retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(new NullOnEmptyConverterFactory())
                .addConverterFactory(GsonConverterFactory.create(gson))
                .client(client)
                .build();
    }

    /**
     * Each call creates a fresh proxy from the current Retrofit.
     */
    public ApiService getApiService() {
        return create(ApiService.class);
    }

    public <T> T create(Class<T> serviceClass) {
        return retrofit.create(serviceClass);
    }


    public static RequestManager getInstance() {
        if (instance == null) {
            instance = new RequestManager();
        }
        return instance;
    }

    /**
     * The next getInstance builds a new client and Retrofit.
     */
    public static void clear() {
        instance = null;
    }
}
