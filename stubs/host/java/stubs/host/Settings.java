// Part of the host stand-in: points the app's address settings (and those of the upload and IM
// stand-ins) at the backend replacement that runs on this machine.
package stubs.host;

import com.drarerix.marry.http.URLConfig;
import com.welvavio.social.utils.Constant;

public class Settings {
    public static void pointAt(String baseUrl) {
        String base = baseUrl.endsWith("/") ? baseUrl.substring(0, baseUrl.length() - 1) : baseUrl;
        URLConfig.BASE_HOST = base + "/";
        Constant.HOST = base + "/";
        Constant.H5_HOST = base + "/h5/";
        com.qiniu.android.storage.Configuration.UPLOAD_HOST = base;
        com.netease.nimlib.sdk.ServerAddresses.imRelay = base;
    }
}
