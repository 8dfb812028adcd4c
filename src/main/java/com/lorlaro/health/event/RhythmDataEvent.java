/*
 * A BaseEvent wrapping an Android Bundle, stored by reference in the public bundle field.
 */
package com.lorlaro.health.event;

import android.os.Bundle;

import com.lorlaro.health.base.BaseEvent;

public class RhythmDataEvent extends BaseEvent {
    public RhythmDataEvent(Bundle bundle) {
        this.bundle = bundle;
    }
    public Bundle bundle;

}
