/*
 * Declares the presenter calls for fetching review questions and the review average, each driven
 * by its own request object.
 */
package com.lorlaro.health.modules.main.presenter;

import com.lorlaro.health.modules.main.vo.request.GetReviewAvgRequest;
import com.lorlaro.health.modules.main.vo.request.GetReviewQuestionRequest;

public interface IGetReviewQuestionPresenter {

    void getReviewQuestion(GetReviewQuestionRequest request);

    void getReviewAvg(GetReviewAvgRequest request);

}
