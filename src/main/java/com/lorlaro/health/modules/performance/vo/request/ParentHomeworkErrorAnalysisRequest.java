/*
 * A homework error analysis request with student and school ids added; the other five values go to
 * the parent constructor.
 */
package com.lorlaro.health.modules.performance.vo.request;

public class ParentHomeworkErrorAnalysisRequest extends HomeworkErrorAnalysisRequest {

    public int student_id;
    public int school_id;

    public ParentHomeworkErrorAnalysisRequest(int type, int id, int qid, String homework_id, String homework_record_id, int student_id, int school_id) {
        super(type, id, qid, homework_id, homework_record_id);
        this.student_id = student_id;
        this.school_id = school_id;
    }

    /**
     * Built this way, qid keeps the parent's default of -1 and the other numbers stay 0.
     */
    public ParentHomeworkErrorAnalysisRequest() {
    }
}
