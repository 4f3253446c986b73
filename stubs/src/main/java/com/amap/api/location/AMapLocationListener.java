// Stand-in for AMap location 5.x AMapLocationListener (not used from the served jar): receives each fix or error.
package com.amap.api.location;

public interface AMapLocationListener {
    void onLocationChanged(AMapLocation location);
}
