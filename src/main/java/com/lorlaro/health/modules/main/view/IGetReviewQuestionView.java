/*
 * Callbacks for two review requests, one returning a question set and one an accuracy summary; no
 * error callbacks are declared here, unlike its sibling view contracts.
 */
package com.lorlaro.health.modules.main.view;

import com.lorlaro.health.base.IBaseView;
import com.lorlaro.health.modules.main.vo.response.GetReviewAccuracyResponse;
import com.lorlaro.health.modules.main.vo.response.GetReviewQuestionResponse;

public interface IGetReviewQuestionView extends IBaseView {
    void getReviewQuestionCallback(GetReviewQuestionResponse response);
    void getReviewAvgCallback(GetReviewAccuracyResponse response);
}
