/*
 * A plain class, not a BaseEvent; its constructor sets only the flag and leaves bundle null.
 */
package com.lorlaro.health.event;

import android.os.Bundle;

public class RhythmEvent {

    public boolean isRhythm;
    public Bundle bundle;
    public RhythmEvent(boolean isRhythm) {
        this.isRhythm = isRhythm;
    }

}
