/*
 * Has four public String fields and no constructor, so all four stay null until assigned.
 */
package com.lorlaro.health.event;

import com.lorlaro.health.base.BaseEvent;

public class JPushEvent extends BaseEvent {
    public String ticker;
    public String title;
    public String content;
    public String data;

}
