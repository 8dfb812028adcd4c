package com.lorlaro.health.modules.practice.vo.request;

import com.lorlaro.health.base.BaseRequest;

/**
 * Uploads the answers of a review (artStudentUploadReviewResult); result and score_result as in
 * PracticeSubmitRequest.
 */
public class ReviewRequest extends BaseRequest {
    public int review_id;
    public String result;
    public String score_result;

    public ReviewRequest(int review_id, String result, String score_result) {
        this.review_id = review_id;
        this.result = result;
        this.score_result = score_result;
    }
}
