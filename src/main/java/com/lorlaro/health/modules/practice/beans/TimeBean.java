/*
 * Plain holder of four ints: a time and a tag, plus start and end times that stay 0 when the
 * two-argument or empty constructor is used.
 */
package com.lorlaro.health.modules.practice.beans;

public class TimeBean {
    public int time, tag;
    public int startTime, endTime;

    public TimeBean(int time, int tag) {
        this.time = time;
        this.tag = tag;
    }

    public TimeBean(int time, int tag, int startTime, int endTime) {
        this.time = time;
        this.tag = tag;
        this.startTime = startTime;
        this.endTime = endTime;
    }

    public TimeBean() {
    }

    @Override
    public String toString() {
        // endTime is not part of the printed text, so two beans that differ only in endTime print
        // the same.
        return "TimeBean{" +
                "time=" + time +
                ", tag=" + tag +
                ", startTime=" + startTime +
                '}';
    }
}
