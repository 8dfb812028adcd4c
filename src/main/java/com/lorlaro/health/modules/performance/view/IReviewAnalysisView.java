/*
 * Callbacks through which ReviewAnalysisPresenterImpl reports review results, error analyses,
 * deletion uploads and failures.
 */
package com.lorlaro.health.modules.performance.view;

import com.lorlaro.health.base.IBaseView;
import com.lorlaro.health.modules.performance.vo.response.GetReviewResultResponse;
import com.lorlaro.health.modules.performance.vo.response.ReviewErrorAnalysisResponse;
import com.lorlaro.health.modules.practice.vo.response.UploadDelErrorResponse;

public interface IReviewAnalysisView extends IBaseView {

    void getReviewResultCallback(GetReviewResultResponse response);

    /**
     * Overload of the method above, chosen when the argument is an error-analysis response.
     */
    void getReviewResultCallback(ReviewErrorAnalysisResponse response);

    void getReviewAnalysisError();

    void uploadDelErrorCallback(UploadDelErrorResponse response);

    void uploadDelError();
}
