/*
 * Stand-in for the AMap location SDK's AMapLocation, written for this app (AMapLocationUtil reads it).
 * AMap needs its own servers and a key, which cannot be had here; this is the fix that
 * AMapLocationClient reports, taken from settings.
 */
package com.amap.api.location;

import android.location.Location;

public class AMapLocation extends Location {

    /** The error code of a fix that succeeded. */
    public static final int LOCATION_SUCCESS = 0;

    private int errorCode = LOCATION_SUCCESS;
    private String errorInfo = "success";
    private String province;
    private String city;
    private String district;
    private String cityCode;

    AMapLocation(String provider) {
        super(provider);
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorInfo() {
        return errorInfo;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getDistrict() {
        return district;
    }

    public String getCityCode() {
        return cityCode;
    }

    /** Province, city and district joined, e.g. "浙江省杭州市西湖区". */
    public String getAddress() {
        return (province == null ? "" : province) + (city == null ? "" : city) + (district == null ? "" : district);
    }

    void setError(int errorCode, String errorInfo) {
        this.errorCode = errorCode;
        this.errorInfo = errorInfo;
    }

    void setPlace(String province, String city, String district, String cityCode) {
        this.province = province;
        this.city = city;
        this.district = district;
        this.cityCode = cityCode;
    }
}
