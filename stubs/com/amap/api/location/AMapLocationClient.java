/*
 * Stand-in for the AMap location SDK's AMapLocationClient, written for this app (RepositoryActivity
 * holds one; AMapLocationUtil drives it). AMap locates through its own servers with a key, which
 * cannot be had here, so the fix comes from Java system properties:
 *   health.location.lat, health.location.lng   (degrees; default 30.2590, 120.1300)
 *   health.location.province, health.location.city, health.location.district, health.location.citycode
 *                                              (default 浙江省, 杭州市, 西湖区, 0571)
 * A property that is not a number gives a fix with error code 1 and its message. Fixes are delivered
 * on the main thread: one after startLocation, then one every interval until stopLocation, unless the
 * option asks for a single fix.
 */
package com.amap.api.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class AMapLocationClient {

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private AMapLocationListener listener;
    private boolean started;

    private final Runnable report = new Runnable() {
        @Override
        public void run() {
            if (!started) {
                return;
            }
            AMapLocation location = currentLocation(option.isNeedAddress());
            if (option.isOnceLocation()) {
                started = false;
            } else {
                mainHandler.postDelayed(this, option.getInterval());
            }
            if (listener != null) {
                listener.onLocationChanged(location);
            }
        }
    };

    public AMapLocationClient(Context context) {
    }

    public void setLocationOption(AMapLocationClientOption option) {
        if (option != null) {
            this.option = option;
        }
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void startLocation() {
        mainHandler.removeCallbacks(report);
        started = true;
        mainHandler.post(report);
    }

    public void stopLocation() {
        started = false;
        mainHandler.removeCallbacks(report);
    }

    public void onDestroy() {
        stopLocation();
        listener = null;
    }

    private static AMapLocation currentLocation(boolean needAddress) {
        AMapLocation location = new AMapLocation("lbs");
        location.setTime(System.currentTimeMillis());
        try {
            location.setLatitude(Double.parseDouble(System.getProperty("health.location.lat", "30.2590")));
            location.setLongitude(Double.parseDouble(System.getProperty("health.location.lng", "120.1300")));
        } catch (NumberFormatException e) {
            location.setError(1, "health.location.lat/lng is not a number: " + e.getMessage());
            return location;
        }
        if (needAddress) {
            location.setPlace(System.getProperty("health.location.province", "浙江省"),
                    System.getProperty("health.location.city", "杭州市"),
                    System.getProperty("health.location.district", "西湖区"),
                    System.getProperty("health.location.citycode", "0571"));
        }
        return location;
    }
}
