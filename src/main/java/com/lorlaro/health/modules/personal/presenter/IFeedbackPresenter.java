/*
 * Contract for presenters that accept a FeedbackRequest to submit.
 */
package com.lorlaro.health.modules.personal.presenter;

import com.lorlaro.health.modules.personal.vo.request.FeedbackRequest;

public interface IFeedbackPresenter {

    void submitFeedback(FeedbackRequest request);
}
