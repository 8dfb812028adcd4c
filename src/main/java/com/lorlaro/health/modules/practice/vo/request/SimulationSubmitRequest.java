package com.lorlaro.health.modules.practice.vo.request;

import com.lorlaro.health.base.BaseRequest;

/**
 * Uploads the answers of a mock exam (artStudentUploadTestResult); result and score_result as in
 * PracticeSubmitRequest.
 */
public class SimulationSubmitRequest extends BaseRequest {
    public int student_id;
    public int paper_id;
    public String result;
    public String score_result;

    public SimulationSubmitRequest(int student_id, int paper_id, String result, String score_result) {
        this.student_id = student_id;
        this.paper_id = paper_id;
        this.result = result;
        this.score_result = score_result;
    }
}
