/*
 * Stand-in for the AMap location SDK's AMapLocationListener, written for this app (AMapLocationUtil
 * implements it): receives each fix on the main thread.
 */
package com.amap.api.location;

public interface AMapLocationListener {

    void onLocationChanged(AMapLocation location);
}
