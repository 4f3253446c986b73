// Stand-in for the NetEase NIM UIKit's LocationProvider, in the app's customised form.
package com.netease.nim.uikit.api.model.location;

import android.app.Activity;

public interface LocationProvider {
    interface Callback {
        void onSuccess(double longitude, double latitude, String title, String address, String provinceName, String cityName);

        void onSuccessAudio(Boolean isAllowRecord);
    }

    void requestLocation(Activity activity, int type, Callback callback);
}
