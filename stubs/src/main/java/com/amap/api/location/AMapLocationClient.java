// Stand-in for AMap location 5.x AMapLocationClient (not used from the served jar): the fix comes from the platform LocationManager,
// province/city/address/place from the platform Geocoder (area code from the Address extra "adcode"); without a fix the listener gets a non-zero error code.
package com.amap.api.location;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.util.List;
import java.util.Locale;

public class AMapLocationClient {
    /** The Geocoder that names a fix; null means a new platform Geocoder. Tests may set one up (e.g. through ShadowGeocoder). */
    public static Geocoder geocoder;

    private final Context context;
    private final LocationManager locationManager;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private AMapLocationListener listener;
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private boolean started;

    private final LocationListener platformListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            deliver(location);
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
        }
    };
    private final Runnable timeout = () -> fail(AMapLocation.ERROR_CODE_FAILURE_NOWIFIANDAP, "no location fix");

    public AMapLocationClient(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.locationManager = (LocationManager) this.context.getSystemService(Context.LOCATION_SERVICE);
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    /** Answers at once with the newest last-known fix; otherwise waits for an update, up to the timeout. */
    public void startLocation() {
        stopLocation();
        started = true;
        try {
            Location last = null;
            for (String provider : locationManager.getAllProviders()) {
                Location l = locationManager.getLastKnownLocation(provider);
                if (l != null && (last == null || l.getTime() > last.getTime())) last = l;
            }
            if (last != null) {
                final Location fix = last;
                handler.post(() -> deliver(fix));
                if (option.onceLocation) return;
            }
            List<String> enabled = locationManager.getProviders(true);
            for (String provider : enabled) {
                locationManager.requestLocationUpdates(provider, option.interval, 0, platformListener, Looper.getMainLooper());
            }
            if (last == null) {
                if (enabled.isEmpty()) handler.post(timeout);
                else handler.postDelayed(timeout, option.httpTimeOut);
            }
        } catch (SecurityException e) {
            handler.post(() -> fail(AMapLocation.ERROR_CODE_FAILURE_LOCATION_PERMISSION, "no location permission"));
        }
    }

    public void stopLocation() {
        started = false;
        handler.removeCallbacksAndMessages(null);
        locationManager.removeUpdates(platformListener);
    }

    public void onDestroy() {
        stopLocation();
        listener = null;
    }

    private void deliver(Location fix) {
        if (!started) return;
        handler.removeCallbacks(timeout);
        AMapLocation location = new AMapLocation(fix.getLatitude(), fix.getLongitude());
        // Without a platform Geocoder, or when the lookup fails or finds nothing, the fix is
        // reported with empty province, city, area code, address and place name; AMap's own client
        // fills these from its service by default.
        if (Geocoder.isPresent()) {
            try {
                List<Address> addresses = (geocoder != null ? geocoder : new Geocoder(context, Locale.getDefault())).getFromLocation(fix.getLatitude(), fix.getLongitude(), 1);
                if (addresses != null && !addresses.isEmpty()) {
                    Address a = addresses.get(0);
                    String city = a.getLocality() != null ? a.getLocality() : a.getSubAdminArea();
                    location.setAddress(a.getAdminArea(), city, a.getExtras() != null ? a.getExtras().getString("adcode") : null,
                            a.getAddressLine(0), a.getFeatureName());
                }
            } catch (Exception ignored) {
                // No address for this fix: province, city and area code stay empty.
            }
        }
        report(location);
    }

    private void fail(int code, String info) {
        if (started) report(AMapLocation.error(code, info));
    }

    private void report(AMapLocation location) {
        if (option.onceLocation) stopLocation();
        if (listener != null) listener.onLocationChanged(location);
    }
}
