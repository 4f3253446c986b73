/*
 * Adds fixed client headers and the current user's token to every outgoing request by copying it
 * with newBuilder, then passes the rebuilt request down the chain.
 */
package com.drarerix.marry.http;

import com.drarerix.marry.bean.User;
import com.welvavio.social.utils.Constant;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * http 请求 header 拦截器
 */

public class HttpHeaderInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request.Builder builder = chain.request().newBuilder();

        builder.addHeader("marry-os", "AndroidOS");
        builder.addHeader("marry-ver", String.valueOf(1));
        builder.addHeader("bundle-id", "com.drarerix.marry");
        builder.addHeader("marry-channel", Constant.MARKET_CHANNEL);
        // The token is read on each request, so a changed token is used from the next call on
        // without rebuilding the client.
        builder.addHeader("marry-token", User.getInstance().getUserToken());
        Request request = builder.build();
        return chain.proceed(request);
    }
}
