/*
 * Submits user feedback as a GET of the FeedbackRequest to the artStudentAddIdea endpoint, with
 * the outcome passed to the listener.
 */
package com.lorlaro.health.modules.personal.model;

import com.lorlaro.health.base.BaseModel;
import com.lorlaro.health.common.net.TransactionListener;
import com.lorlaro.health.common.net.URLs;
import com.lorlaro.health.modules.personal.vo.request.FeedbackRequest;

public class FeedbackModelImpl extends BaseModel implements IFeedbackModel {
    @Override
    public void submitFeedback(FeedbackRequest request, TransactionListener onTransactionListener) {
        get(URLs.artStudentAddIdea, request, onTransactionListener);
    }
}
