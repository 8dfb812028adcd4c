/*
 * Model for review analysis: two calls send GET requests, the wrong-question one building its
 * parameter map from the request, while the upload call sends a POST; every reply goes to the
 * caller's listener.
 */
package com.lorlaro.health.modules.performance.model;

import com.lorlaro.health.base.BaseModel;
import com.lorlaro.health.base.IBaseView;
import com.lorlaro.health.common.net.TransactionListener;
import com.lorlaro.health.common.net.URLs;
import com.lorlaro.health.modules.performance.vo.request.GetReviewResultRequest;
import com.lorlaro.health.modules.performance.vo.request.ReviewErrorAnalysisRequest;
import com.lorlaro.health.modules.practice.vo.request.UploadDelErrorRequest;

import java.util.Map;

public class ReviewAnalysisModelImpl extends BaseModel implements IReviewAnalysisModel {
    public ReviewAnalysisModelImpl(IBaseView view) {
        super(view);
    }

    @Override
    public void getReviewResult(GetReviewResultRequest request, TransactionListener listener) {
        get(URLs.artStudentReviewResult, request, listener);
    }

    @Override
    public void reviewErrorQuestionAnalyze(ReviewErrorAnalysisRequest request, TransactionListener listener) {
        // Here a missing qid is null rather than -1: with a qid the map comes from getMapParams
        // with no names, without one the name "qid" is passed, as in the other models'
        // all-questions case.
        Map<String, String> requestParams =request.qid != null ? request.getMapParams() : request.getMapParams("qid");
        get(URLs.artStudentReviewErrQuestionAnalyze, requestParams, listener);
    }

    @Override
    public void uploadDelError(UploadDelErrorRequest request, TransactionListener listener) {
        // The only POST in these models; the request object is handed to post whole.
        post(URLs.artStudentUploadErrQuestionResult, request, listener);
    }
}
