// Stand-in for Huawei AppGallery Connect AGConnectServicesConfig (not served): this package ships no agconnect-services.json, so no value is set.
package com.huawei.agconnect.config;

import android.content.Context;

public class AGConnectServicesConfig {
    public static AGConnectServicesConfig fromContext(Context context) {
        return new AGConnectServicesConfig();
    }

    public String getString(String path) {
        return null;
    }
}
