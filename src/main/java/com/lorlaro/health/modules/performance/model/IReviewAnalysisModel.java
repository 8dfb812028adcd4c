/*
 * Contract for review-analysis requests covering review results, their wrong questions and the
 * upload of deleted error entries, each answer delivered to the listener.
 */
package com.lorlaro.health.modules.performance.model;

import com.lorlaro.health.common.net.TransactionListener;
import com.lorlaro.health.modules.performance.vo.request.GetReviewResultRequest;
import com.lorlaro.health.modules.performance.vo.request.ReviewErrorAnalysisRequest;
import com.lorlaro.health.modules.practice.vo.request.UploadDelErrorRequest;

public interface IReviewAnalysisModel {

    void getReviewResult(GetReviewResultRequest request, TransactionListener listener);

    void reviewErrorQuestionAnalyze(ReviewErrorAnalysisRequest request, TransactionListener listener);

    /**
     * Takes the practice module's request type; the implementation sends it as a POST, unlike the
     * other two calls.
     */
    void uploadDelError(UploadDelErrorRequest request, TransactionListener listener);

}
