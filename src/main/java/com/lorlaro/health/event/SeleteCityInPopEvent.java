/*
 * Shaped exactly like SeleteCityEvent but a distinct type, so the two can be told apart by class.
 */
package com.lorlaro.health.event;

import com.lorlaro.health.base.BaseEvent;

/**
 * 区域选择返回
 */

public class SeleteCityInPopEvent extends BaseEvent {
    public String city_name;
    public int fromType;


    public SeleteCityInPopEvent(String city_name,int fromType) {
        this.city_name = city_name;
        this.fromType = fromType;
    }
}
