/*
 * Carries a grade and level, optionally with gradeIndex and semester. The two-argument constructor
 * leaves gradeIndex and semester null, and the no-argument one leaves all four fields null.
 */
package com.lorlaro.health.modules.archive.beans;

public class ScoreLevel {
    public String grade;
    public String gradeIndex;
    public String level;
    public String semester;
    public ScoreLevel() {

    }
    public ScoreLevel(String grade,String level) {
        this.grade = grade;
        this.level = level;
    }
    public ScoreLevel(String grade,String level,String gradeIndex,String semester) {
        this.grade = grade;
        this.level = level;
        this.gradeIndex = gradeIndex;
        this.semester = semester;
    }

}
