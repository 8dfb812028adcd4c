package com.lorlaro.health.modules.practice.vo.request;

import com.lorlaro.health.base.BaseRequest;

/**
 * Uploads the answers of an error-question retest (artStudentErrQuestionTestResult); result and
 * score_result as in PracticeSubmitRequest.
 */
public class ErrorRequest extends BaseRequest {
    public String result;
    public String score_result;

    public ErrorRequest(String result, String score_result) {
        this.result = result;
        this.score_result = score_result;
    }
}
