package com.welvavio.social.im.location;

import android.app.Activity;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.netease.nim.uikit.api.model.location.LocationProvider;
import com.netease.nim.uikit.common.ToastHelper;

/**
 * The location that a web page asks for through the native bridge: one AMap fix, answered with its
 * coordinates, place, province and city. A failed fix shows "定位失败", as the area screens do.
 */
public class DemoLocationProvider implements LocationProvider {
    @Override
    public void requestLocation(Activity activity, int type, Callback callback) {
        AMapLocationClient client = new AMapLocationClient(activity);
        AMapLocationClientOption option = new AMapLocationClientOption();
        option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        option.setOnceLocation(true);
        client.setLocationOption(option);
        client.setLocationListener(location -> {
            client.onDestroy();
            if (location.getErrorCode() == 0) {
                callback.onSuccess(location.getLongitude(), location.getLatitude(), location.getPoiName(),
                        location.getAddress(), location.getProvince(), location.getCity());
            } else {
                ToastHelper.showToast(activity, "定位失败");
            }
        });
        client.startLocation();
    }
}
