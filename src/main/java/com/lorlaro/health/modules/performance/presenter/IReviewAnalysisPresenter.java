/*
 * Contract for starting review-analysis requests; it mirrors IReviewAnalysisModel but takes no
 * listener, and every method returns nothing.
 */
package com.lorlaro.health.modules.performance.presenter;

import com.lorlaro.health.modules.performance.vo.request.GetReviewResultRequest;
import com.lorlaro.health.modules.performance.vo.request.ReviewErrorAnalysisRequest;
import com.lorlaro.health.modules.practice.vo.request.UploadDelErrorRequest;

public interface IReviewAnalysisPresenter {

    void getReviewResult(GetReviewResultRequest request);

    void reviewErrorQuestionAnalyze(ReviewErrorAnalysisRequest request);

    void uploadDelError(UploadDelErrorRequest request);
}
