/*
 * Implements IGetReviewQuestionModel with two GETs to different review URLs, one for the question
 * and one for the review info. Each sends its own request object and reports to a
 * TransactionListener. Unlike the other models shown, it is built with an IBaseView, which is
 * passed to BaseModel.
 */
package com.lorlaro.health.modules.main.model;

import com.lorlaro.health.base.BaseModel;
import com.lorlaro.health.base.IBaseView;
import com.lorlaro.health.common.net.TransactionListener;
import com.lorlaro.health.common.net.URLs;
import com.lorlaro.health.modules.main.vo.request.GetReviewAvgRequest;
import com.lorlaro.health.modules.main.vo.request.GetReviewQuestionRequest;

public class GetReviewQuestionModelImpl extends BaseModel implements IGetReviewQuestionModel {
    /**
     * Gives the view to BaseModel; the no-argument constructor is not used here.
     */
    public GetReviewQuestionModelImpl(IBaseView view) {
        super(view);
    }

    /**
     * Targets the review-question URL with a GetReviewQuestionRequest.
     */
    @Override
    public void getReviewQuestion(GetReviewQuestionRequest request, TransactionListener listener) {
        get(URLs.artStudentReviewQuestion, request, listener);
    }

    /**
     * Targets the review-info URL, while its request type is GetReviewAvgRequest.
     */
    @Override
    public void getReviewAvg(GetReviewAvgRequest request, TransactionListener listener) {
        get(URLs.artStudentReviewInfo, request, listener);
    }
}
