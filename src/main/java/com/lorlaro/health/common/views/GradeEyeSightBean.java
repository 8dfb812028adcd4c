package com.lorlaro.health.common.views;

/**
 * One point of a chart: its value and the label under it (a date; may be null when the server
 * sends fewer labels than values).
 */
public class GradeEyeSightBean {
    public float eye_sight_value;
    public String gradeFirst;
}
