package com.welvavio.social.utils;

import android.Manifest;

/**
 * App-wide keys, hosts and third-party settings. The fields that the app assigns at run time are
 * not final.
 */
public class Constant {

    /**
     * Settings: the social gateway (Retrofit base URL, so it ends with "/") and the H5 pages, which
     * callers append paths to. Both point at the backend replacement on this machine.
     */
    public static String HOST = "http://127.0.0.1:8089/";
    public static String H5_HOST = "http://127.0.0.1:8089/h5/";

    /** Sent as the marry-channel header; LoadDataService replaces it with the Walle channel. */
    public static String MARKET_CHANNEL = "official";

    /** WeChat app id; a pay request from a page sets it to the page's appid. */
    public static String WEIXIN_APP_ID = "YOUR_WEIXIN_APP_ID";
    public static final String MI_APP_ID = "YOUR_MI_APP_ID";
    public static final String MI_APP_KEY = "YOUR_MI_APP_KEY";
    public static final String OPPO_APP_KEY = "YOUR_OPPO_APP_KEY";
    public static final String OPPO_APP_SECRET = "YOUR_OPPO_APP_SECRET";

    /** Local broadcasts telling X5WebActivity how a WeChat payment ended. */
    public static final String ACTION_WX_SUCCESS = "com.welvavio.social.ACTION_WX_SUCCESS";
    public static final String ACTION_WX_FAIL = "com.welvavio.social.ACTION_WX_FAIL";

    /** X5WebActivity's function type while the page's real-name step is open. */
    public static final String KEY_AUTH = "auth";
    /** The gift scene of a dating-event group (GiftProvider.requestGift's matchRecord). */
    public static final String DATINGEVENT_GIFT = "DATINGEVENT_GIFT";

    /** Camera and storage, asked before a page's file chooser opens. */
    public static final String[] PERMISSIONS = {Manifest.permission.CAMERA,
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    public static final String[] LOCATION_PERMISSIONS = {Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION};

    /** The chat being opened from a page (VmallWebViewUtils.goImChat). */
    public static String THEY_HEAD_PIC;
    public static String NICK_NAME;
    public static String TALK_ID;
    public static int CHAT_NUM;
    public static int DEDUCTION_STATUS;

    /** Non-zero while a payment was started from the home recommend dialog. */
    public static int isHomeDialogPay = 0;

    /**
     * SpHelper keys. KEY_SP_TOKEN is the marry login's PreferenceUtils key, which SpHelper.getToken
     * reads.
     */
    public static final String KEY_SP_TOKEN = "token";
    public static final String KEY_USER_ID = "user_id";
    public static final String KEY_USER_NAME = "user_name";
    public static final String KEY_USER_NIKE_NAME = "user_nike_name";
    public static final String KEY_USER_PHONE = "user_phone";
    public static final String KEY_USER_TYPE = "user_type";
    public static final String KEY_USER_AVATER = "user_avater";
    public static final String KEY_USER_CARDNO = "user_cardno";
    public static final String KEY_GENDER = "gender";
    public static final String KEY_IS_REALNAME = "is_realname";
    public static final String KEY_MCHTNO = "mchtno";
    public static final String KEY_PAYPASSWORD_FLAG = "paypassword_flag";
    public static final String KEY_RECOMCODE = "recomcode";
    public static final String KEY_RECOMMENDER = "recommender";
    public static final String KEY_RECOM_QRCODE = "recom_qrcode";
    public static final String KEY_TOTALINVITE = "totalinvite";
    public static final String KEY_WECHAT_NICKNAME = "wechat_nickname";
    public static final String KEY_EXTDATA = "extdata";
    public static final String KEY_WEIXIN_CODE = "weixin_code";
    public static final String KEY_WEIXIN_EXPIRES_IN = "weixin_expires_in";
    public static final String KEY_WEIXIN_OPENID = "weixin_openid";
    public static final String KEY_WEIXIN_UNIONID = "weixin_unionid";
}
