/*
 * A BaseEvent holding a city name string and an int fromType, both set by its one constructor.
 */
package com.lorlaro.health.event;

import com.lorlaro.health.base.BaseEvent;

/**
 * 区域选择返回
 */

public class SeleteCityEvent extends BaseEvent {
    public String city_name;
    public int fromType;


    public SeleteCityEvent(String city_name,int fromType) {
        this.city_name = city_name;
        this.fromType = fromType;
    }
}
