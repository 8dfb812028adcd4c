/*
 * Plain holder pairing a long duration with an int index; it does not extend BaseEvent.
 */
package com.lorlaro.health.event.functionEvent;

public class PracticeTime {

    public long duration;
    public int index;

    public PracticeTime(long duration, int index) {
        this.duration = duration;
        this.index = index;
    }


}
