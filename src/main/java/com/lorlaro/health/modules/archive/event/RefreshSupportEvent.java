/*
 * Event carrying a type, a support integer, a zone id and one support bean, so a subscriber can
 * apply the support change to the zone with that id.
 */
package com.lorlaro.health.modules.archive.event;

import com.lorlaro.health.base.BaseEvent;
import com.lorlaro.health.modules.archive.beans.ZoneSupportBean;

/**
 * 点赞后刷新朋友圈列表信息
 */

public class RefreshSupportEvent extends BaseEvent {
    public int type,support;
    public String zone_id;
    public ZoneSupportBean zoneSupportBean;
    public RefreshSupportEvent(int type,int support,String zone_id,ZoneSupportBean zoneSupportBean){
        this.type = type;
        this.support = support;
        this.zone_id = zone_id;
        this.zoneSupportBean = zoneSupportBean;
    }
}
