package com.lorlaro.health.utils;

import android.content.Context;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.services.core.LatLonPoint;

/**
 * One-shot location through the AMap location client, shared by the screens that need the
 * user's city. A screen sets its listener, then calls initClient and start; the fix arrives on
 * the main thread.
 */
public class AMapLocationUtil implements AMapLocationListener {

    /**
     * Receives the outcome of a location request.
     */
    public interface AmapListener {
        /**
         * The city of the fix, such as "杭州市".
         */
        void getLocation(String city);

        /**
         * The request failed; the message says why.
         */
        void getLocationError(String msg);

        /**
         * The city of the fix with its coordinates, for a nearby search.
         */
        void getPOILocation(String city, LatLonPoint point);
    }

    private static volatile AMapLocationUtil instance;

    private AMapLocationClient client;
    private AmapListener amapListener;

    private AMapLocationUtil() {
    }

    public static AMapLocationUtil getInstance() {
        if (instance == null) {
            synchronized (AMapLocationUtil.class) {
                if (instance == null) {
                    instance = new AMapLocationUtil();
                }
            }
        }
        return instance;
    }

    public void setAmapListener(AmapListener amapListener) {
        this.amapListener = amapListener;
    }

    /**
     * Makes a new client for a single fix with its address, replacing the previous one.
     */
    public void initClient(Context context) {
        if (client != null) {
            client.onDestroy();
        }
        client = new AMapLocationClient(context.getApplicationContext());
        AMapLocationClientOption option = new AMapLocationClientOption();
        option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        option.setOnceLocation(true);
        option.setNeedAddress(true);
        client.setLocationOption(option);
        client.setLocationListener(this);
    }

    /**
     * Asks for a fix; initClient must have been called.
     */
    public void start() {
        if (client != null) {
            client.startLocation();
        }
    }

    @Override
    public void onLocationChanged(AMapLocation location) {
        if (client != null) {
            client.stopLocation();
        }
        AmapListener listener = amapListener;
        if (listener == null) {
            return;
        }
        if (location == null) {
            listener.getLocationError("定位失败");
        } else if (location.getErrorCode() != 0) {
            listener.getLocationError("定位失败：" + location.getErrorInfo());
        } else {
            listener.getLocation(location.getCity());
            listener.getPOILocation(location.getCity(), new LatLonPoint(location.getLatitude(), location.getLongitude()));
        }
    }
}
