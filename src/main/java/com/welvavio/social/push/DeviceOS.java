package com.welvavio.social.push;

/**
 * Chooses the push channel that init turns on; OTHER falls back to JPush.
 */
public enum DeviceOS {

    XIAOMI, //小米
    HUAWEI, //华为
    OPPO,   //OPPO
    VIVO,   //VIVO
    OTHER   //其它，走极光推送
}
