/*
 * A BaseEvent with no fields of its own and an empty constructor.
 */
package com.lorlaro.health.event;

import com.lorlaro.health.base.BaseEvent;

public class RhythmPauseEvent extends BaseEvent {

    public RhythmPauseEvent(){

    }
}
