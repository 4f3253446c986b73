// Stand-in for AMap location 5.x AMapLocation (not used from the served jar): a fix with its province, city, area code, address and place name, or an error code.
package com.amap.api.location;

public class AMapLocation {
    public static final int ERROR_CODE_FAILURE_LOCATION_PERMISSION = 12;
    public static final int ERROR_CODE_FAILURE_NOWIFIANDAP = 13; // no fix from any provider

    private final double latitude;
    private final double longitude;
    private String province = "";
    private String city = "";
    private String adCode = "";
    private String address = "";
    private String poiName = "";
    private int errorCode;
    private String errorInfo = "success"; // shows in the JSON the app logs

    AMapLocation(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    static AMapLocation error(int code, String info) {
        AMapLocation location = new AMapLocation(0, 0);
        location.errorCode = code;
        location.errorInfo = info;
        return location;
    }

    void setAddress(String province, String city, String adCode, String address, String poiName) {
        this.province = province == null ? "" : province;
        this.city = city == null ? "" : city;
        this.adCode = adCode == null ? "" : adCode;
        this.address = address == null ? "" : address;
        this.poiName = poiName == null ? "" : poiName;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getAdCode() {
        return adCode;
    }

    public String getAddress() {
        return address;
    }

    public String getPoiName() {
        return poiName;
    }
}
