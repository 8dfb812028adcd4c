package com.lorlaro.health.modules.practice.vo.request;

import com.lorlaro.health.base.BaseRequest;

/**
 * Loads practice questions of given question types (artStudentSpecialQuestion) for the student's
 * grade and semester. type is a comma-separated list of question type ids; stype 1 music,
 * 2 painting.
 */
public class LoadSpecifiedPracticeRequest extends BaseRequest {
    public String student_id;
    public int grade;
    public int semester;
    public String type;
    public int stype;

    public LoadSpecifiedPracticeRequest(String student_id, int grade, int semester, String type, int stype) {
        this.student_id = student_id;
        this.grade = grade;
        this.semester = semester;
        this.type = type;
        this.stype = stype;
    }
}
