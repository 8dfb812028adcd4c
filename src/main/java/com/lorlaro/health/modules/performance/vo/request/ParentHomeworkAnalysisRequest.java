/*
 * A homework analysis request with student and school ids added; the homework and record ids go
 * through the parent constructor.
 */
package com.lorlaro.health.modules.performance.vo.request;

public class ParentHomeworkAnalysisRequest extends HomeworkAnalysisRequest {

    public int student_id;
    public int school_id;

    public ParentHomeworkAnalysisRequest(int student_id, int school_id, String homework_id, String homework_record_id) {
        super(homework_id, homework_record_id);
        this.student_id = student_id;
        this.school_id = school_id;
    }
}
