package com.lorlaro.health.modules.practice.view;

import com.lorlaro.health.base.IBaseView;
import com.lorlaro.health.modules.practice.vo.response.ReviewResponse;

/**
 * Result of uploading the answers of a review.
 */
public interface IReviewSubmitView extends IBaseView {
    void reviewSubmitCallback(ReviewResponse response);

    void reviewSubmitError();
}
