/*
 * Contract for review data: one method fetches the review question and one fetches the review
 * average, each with its own request type and a TransactionListener.
 */
package com.lorlaro.health.modules.main.model;

import com.lorlaro.health.common.net.TransactionListener;
import com.lorlaro.health.modules.main.vo.request.GetReviewAvgRequest;
import com.lorlaro.health.modules.main.vo.request.GetReviewQuestionRequest;

public interface IGetReviewQuestionModel {
    void getReviewQuestion(GetReviewQuestionRequest request, TransactionListener listener);
    void getReviewAvg(GetReviewAvgRequest request, TransactionListener listener);
}
