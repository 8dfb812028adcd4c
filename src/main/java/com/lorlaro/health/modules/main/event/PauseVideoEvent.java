/*
 * Event that carries a single int position, fixed when the event is constructed.
 */
package com.lorlaro.health.modules.main.event;

import com.lorlaro.health.base.BaseEvent;

public class PauseVideoEvent extends BaseEvent {
    public int position;
    public PauseVideoEvent(int position){
        this.position = position;
    }
}
