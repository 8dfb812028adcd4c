/*
 * A BaseEvent pairing a LocationBean with a separate city string; both come from the single
 * constructor, and either may be null.
 */
package com.lorlaro.health.event;

import com.lorlaro.health.base.BaseEvent;
import com.lorlaro.health.modules.archive.beans.LocationBean;

/**
 * 获取选中的位置
 */

public class SelectLocationEvent extends BaseEvent {
    public LocationBean locationBean;
    public String city;

    public SelectLocationEvent(LocationBean locationBean, String city) {
        this.locationBean = locationBean;
        this.city = city;
    }
}
