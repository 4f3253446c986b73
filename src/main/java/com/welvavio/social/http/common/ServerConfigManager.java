/*
 * Stores the selectable server environments in AppCache as Gson JSON. SERVER_LOCAL_LIST holds the
 * list, and SERVER_URL_KEY holds the single active bean that the getters read. init seeds both
 * keys once, and each later getter call parses the active bean again.
 */
package com.welvavio.social.http.common;

import android.text.TextUtils;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

/**
 * 服务器域名管理
 */
public class ServerConfigManager {

    /**
    * 当前默认可使用的服务URL
     **/
    public final static String SERVER_URL_KEY = "SERVER_URL_KEY";

    /**
     * 本地添加的测试环境
     */
    public final static String SERVER_LOCAL_LIST = "SERVER_LOCAL_LIST";

    /**
     * === java 服务 ===
     **/
    public static String getJavaServerURL() {
       // The "{}" default parses to a bean with null fields, so this returns null when nothing is
       // saved. Parsing on every call means a newly saved selection takes effect at once.
       return new Gson().fromJson(AppCache.getInstance().getString(SERVER_URL_KEY,"{}"), ServerUrlBean.class).javaServerUrl;
    }


    /**
     * === pnet 服务 ===
     **/
    public static String getPNetServerURL() {
       return new Gson().fromJson(AppCache.getInstance().getString(SERVER_URL_KEY,"{}"), ServerUrlBean.class).pNetServerUrl;
    }

    /**
     * 初始化配置
     */
    public static void init() {
        // When no list is stored, the empty default lets seeding go ahead.
        String jsonStr = AppCache.getInstance()!=null?AppCache.getInstance().getString(SERVER_LOCAL_LIST,""):"";
        // Any stored list, even an edited one, stops reseeding, so calling init again does
        // nothing.
        if (!TextUtils.isEmpty(jsonStr))return;
        List<ServerUrlBean> list = new ArrayList<>();
        ServerUrlBean productionBean = ServerUrlBean.getInstance(true, ServerCommCfg.HOST_JAVA,ServerCommCfg.HOST_PNET);
        productionBean.tag = "生产环境";
        ServerUrlBean TestOneBean = ServerUrlBean.getInstance(false, "https://mall-test.shop.example/", "http://203.0.113.10:18087/h5/mall-app/#/");
        TestOneBean.tag = "测试环境1";
        ServerUrlBean TestTwoBean = ServerUrlBean.getInstance(false, "https://mall-test.shop.example/", "http://test.partner.example/tss/#/");
        TestTwoBean.tag = "测试环境2";
        list.add(productionBean); // 添加常用生产环境
        list.add(TestOneBean);    // 添加常用测试环境1
        list.add(TestTwoBean);    // 添加常用测试环境2
        if (AppCache.getInstance() != null) {
            // commit writes synchronously, so getter calls right after init see the seeded values.
            AppCache.getInstance().putString(SERVER_LOCAL_LIST, new Gson().toJson(list)).commit();
            // The third seeded bean becomes the active URL pair.
            AppCache.getInstance().putString(SERVER_URL_KEY, new Gson().toJson(TestTwoBean)).commit();
        }
    }

}
