/*
 * Holds one server environment, a Java API URL and an h5 URL, plus a display tag and a selection
 * flag. It is serialised through Gson into AppCache and bound to rows by ServerUrlAdapter. The
 * factory methods fill in the URLs and, optionally, the flag.
 */
package com.welvavio.social.http.common;

import java.io.Serializable;

/**
 * 描述: 服务域名结构对象
 */
public class ServerUrlBean implements Serializable {
    /**
     * 是否选中
     */
    public boolean isSelected;

    /**
     * 请求地址 : Java 开头的地址
     */
    public String javaServerUrl;

    /**
     * 请求地址：h5 开头的地址
     */
    public String pNetServerUrl;

    /**
     * 切换服务类型
     */
    @Deprecated
    public int type;

    /**
     * 对当前地址的标记
     */
    public String tag = "其他环境";

    public static ServerUrlBean getInstance(boolean isSelected, String javaServerUrl, String pNetServerUrl, int type) {
        ServerUrlBean model = new ServerUrlBean();
        model.isSelected = isSelected;
        model.javaServerUrl = javaServerUrl;
        model.pNetServerUrl = pNetServerUrl;
        return model;
    }

    /**
     * Sets the flag and both URLs; tag keeps its default label until the caller replaces it.
     */
    public static ServerUrlBean getInstance(boolean isSelected, String javaServerUrl, String pNetServerUrl) {
        ServerUrlBean model = new ServerUrlBean();
        model.isSelected = isSelected;
        model.javaServerUrl = javaServerUrl;
        model.pNetServerUrl = pNetServerUrl;
        return model;
    }

    /**
     * isSelected stays false.
     */
    public static ServerUrlBean getInstance(String javaServerUrl, String pNetServerUrl) {
        ServerUrlBean model = new ServerUrlBean();
        model.javaServerUrl = javaServerUrl;
        model.pNetServerUrl = pNetServerUrl;
        return model;
    }

    @Override
    public String toString() {
        return "ServerUrlBean{" +
                "isSelected=" + isSelected +
                ", javaServerUrl='" + javaServerUrl + '\'' +
                ", pNetServerUrl='" + pNetServerUrl + '\'' +
                ", type=" + type +
                ", tag='" + tag + '\'' +
                '}';
    }
}
