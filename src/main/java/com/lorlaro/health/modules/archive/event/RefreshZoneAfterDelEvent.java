/*
 * Event carrying a type and a zone id, naming the affected zone by id rather than by list
 * position.
 */
package com.lorlaro.health.modules.archive.event;

import com.lorlaro.health.base.BaseEvent;

public class RefreshZoneAfterDelEvent extends BaseEvent {
    public int type;
    public String zone_id;
    public RefreshZoneAfterDelEvent(int type, String zone_id){
        this.type = type;
        this.zone_id = zone_id;
    }
}
