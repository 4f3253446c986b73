/*
 * Holds the default base URLs for the Java API and the h5 pages. It resolves a service type to the
 * URL currently saved by ServerConfigManager.
 */
package com.welvavio.social.http.common;

/**
 * 环境配置
 */
public class ServerCommCfg {


    /**
     * java 环境URL
     */
    public static final String HOST_JAVA = "https://mall.shop.example/";

    /**
     * h5 环境URL
     */
    public static final String HOST_PNET = "https://mall.shop.example/h5/micro-shop/#/";



    public static final int JAVA = 0x01;
    public static final int PNET = 0x02;


    /**
     * --------------获取具体的地址----------------
     **/
    public static String getServerUrl(int type) {
        // Any type other than JAVA, including unknown values, falls through to the h5 URL.
        if (type == JAVA)
            return ServerConfigManager.getJavaServerURL();
        return ServerConfigManager.getPNetServerURL();
    }

    public static String getJavaServerUrl() {
        return getServerUrl(JAVA);
    }

    public static String getPNetServerUrl() {
        return getServerUrl(PNET);
    }


}
