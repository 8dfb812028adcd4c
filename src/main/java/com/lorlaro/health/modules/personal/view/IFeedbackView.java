/*
 * Callback through which a view receives the FeedbackResponse after feedback is submitted; no
 * error method is declared.
 */
package com.lorlaro.health.modules.personal.view;

import com.lorlaro.health.base.IBaseView;
import com.lorlaro.health.modules.personal.vo.response.FeedbackResponse;

public interface IFeedbackView extends IBaseView {
    void submitFeedbackCallback(FeedbackResponse response);
}
