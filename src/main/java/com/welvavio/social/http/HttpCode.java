package com.welvavio.social.http;

/**
 * 与后台约定好的一些返回码
 */


public class HttpCode {

    // 超时
    public static final String TIME_OUT = "SC-300005";
    // 登录过期/失效
    public static final String TOKEN_ERROR = "SC-300007";
    // 用户被禁止登录或者删除
    public static final String USER_STOP_LOGIN = "SC-300008";
    //用户需要重新登录
    public static final String RE_LOGIN = "401";
}
