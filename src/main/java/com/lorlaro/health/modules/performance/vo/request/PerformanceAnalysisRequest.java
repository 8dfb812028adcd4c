/*
 * A performance analysis request in which the paper, practice and record ids start at "-1" and the
 * student id is a number.
 */
package com.lorlaro.health.modules.performance.vo.request;

import com.lorlaro.health.base.BaseRequest;

public class PerformanceAnalysisRequest extends BaseRequest {
    public String paper_id = "-1";
    public String practice_id = "-1";
    /**
     * Neither constructor sets this, so it stays "-1" unless a caller assigns it.
     */
    public String record_id = "-1";
    public int student_id;

    public PerformanceAnalysisRequest() {
    }

    public PerformanceAnalysisRequest(int student_id, String paper_id, String practice_id) {
        this.student_id = student_id;
        this.paper_id = paper_id;
        this.practice_id = practice_id;
    }
}
