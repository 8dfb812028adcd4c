/*
 * Bundles three ints: currentGrade, currentSemester and currentPaper.
 */
package com.lorlaro.health.event;

import com.lorlaro.health.base.BaseEvent;

public class ModifyGradeSemesterEvent extends BaseEvent {

    public int currentGrade;
    public int currentSemester;
    public int currentPaper;

    /**
     * Stores all three values as given; no range is enforced, so zero or negative values pass
     * through.
     */
    public ModifyGradeSemesterEvent(int currentGrade, int currentSemester, int currentPaper) {
        this.currentGrade = currentGrade;
        this.currentSemester = currentSemester;
        this.currentPaper = currentPaper;
    }
}
