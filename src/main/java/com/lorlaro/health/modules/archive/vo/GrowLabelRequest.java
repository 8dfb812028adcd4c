/*
 * Label request with student, school, grade and year. The one-argument constructor sets only
 * grade, leaving both ids at zero and year null.
 */
package com.lorlaro.health.modules.archive.vo;

import com.lorlaro.health.base.BaseRequest;

public class GrowLabelRequest extends BaseRequest {
    public int student_id;
    public int school_id;
    public int grade;
    public String year;

    public GrowLabelRequest(int student_id,int school_id,int grade,String year) {
        this.student_id = student_id;
        this.school_id = school_id;
        this.grade = grade;
        this.year = year;
    }

    public GrowLabelRequest(int grade) {
        this.grade = grade;
    }
}
