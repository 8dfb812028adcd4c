/*
 * Contract for submitting a FeedbackRequest, with the result reported through the listener passed
 * in.
 */
package com.lorlaro.health.modules.personal.model;

import com.lorlaro.health.common.net.TransactionListener;
import com.lorlaro.health.modules.personal.vo.request.FeedbackRequest;

public interface IFeedbackModel {
    void submitFeedback(FeedbackRequest request, TransactionListener onTransactionListener);
}
