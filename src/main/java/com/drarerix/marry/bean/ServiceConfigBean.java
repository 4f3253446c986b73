package com.drarerix.marry.bean;

/**
 * One server setting: its name (for example a page title) and its value (for example a URL).
 */
public class ServiceConfigBean {

    private String configName;
    private String configValue;

    public String getConfigName() {
        return configName;
    }

    public String getConfigValue() {
        return configValue;
    }
}
