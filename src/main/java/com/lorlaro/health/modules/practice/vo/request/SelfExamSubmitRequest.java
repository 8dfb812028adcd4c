package com.lorlaro.health.modules.practice.vo.request;

import com.lorlaro.health.base.BaseRequest;

/**
 * Uploads the answers of a self-made exam paper; result and score_result as in
 * PracticeSubmitRequest.
 */
public class SelfExamSubmitRequest extends BaseRequest {
    public String result;
    public String score_result;

    public SelfExamSubmitRequest(String result, String score_result) {
        this.result = result;
        this.score_result = score_result;
    }
}
