/*
 * Does not extend BaseEvent, unlike the events around it, and carries one celestaType string.
 */
package com.lorlaro.health.event;

//切换班级 并去自测
public class ExamChoseCelestaEvent {
    public String celestaType;
    public ExamChoseCelestaEvent(String celestaType) {
        this.celestaType = celestaType;
    }
}
