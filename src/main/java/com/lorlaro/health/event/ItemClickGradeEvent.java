/*
 * Bundles four values, grade, gradeS, type and seme, which the single constructor sets together
 * with no checks.
 */
package com.lorlaro.health.event;

import com.lorlaro.health.base.BaseEvent;

public class ItemClickGradeEvent extends BaseEvent {
    public int grade;
    public String gradeS;
    public int type;
    public int seme;

    public ItemClickGradeEvent(int grade, String gradeS, int type, int seme) {
        this.grade = grade;
        this.gradeS = gradeS;
        this.type = type;
        this.seme = seme;
    }
}
