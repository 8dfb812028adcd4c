package com.lorlaro.health.modules.practice.vo.request;

import com.lorlaro.health.base.BaseRequest;

/**
 * Uploads the answers of a practice (artStudentUploadPracticeResult). result lists the answers
 * as "qid[,sub id]:time:answer|..."; score_result is the JSON list of UploadNewAnswerBean.
 */
public class PracticeSubmitRequest extends BaseRequest {
    public int student_id;
    public int practice_id;
    public String result;
    public String score_result;

    public PracticeSubmitRequest(int student_id, int practice_id, String result, String score_result) {
        this.student_id = student_id;
        this.practice_id = practice_id;
        this.result = result;
        this.score_result = score_result;
    }
}
