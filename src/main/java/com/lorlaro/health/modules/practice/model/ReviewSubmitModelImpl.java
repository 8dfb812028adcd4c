/*
 * Submits review results as a POST to URLs.artStudentUploadReviewResult.
 */
package com.lorlaro.health.modules.practice.model;

import com.lorlaro.health.base.BaseModel;
import com.lorlaro.health.common.net.TransactionListener;
import com.lorlaro.health.common.net.URLs;
import com.lorlaro.health.modules.practice.vo.request.ReviewRequest;

public class ReviewSubmitModelImpl extends BaseModel {

    /**
     * Same endpoint and verb as ScantronModelImpl.reviewSubmit.
     */
    public void reviewSubmit(ReviewRequest request, TransactionListener listener) {
        post(URLs.artStudentUploadReviewResult,request,listener);
    }
}
