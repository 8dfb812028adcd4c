/*
 * Submits user feedback through IFeedbackModel and returns the parsed reply to IFeedbackView.
 * initModel creates the model, which submitFeedback then uses with a listener tied to the view. On
 * success the raw body is read into a new FeedbackResponse and passed to submitFeedbackCallback.
 */
package com.lorlaro.health.modules.personal.presenter;

import com.lorlaro.health.base.BasePresenter;
import com.lorlaro.health.common.net.TransactionListener;
import com.lorlaro.health.modules.personal.model.FeedbackModelImpl;
import com.lorlaro.health.modules.personal.model.IFeedbackModel;
import com.lorlaro.health.modules.personal.view.IFeedbackView;
import com.lorlaro.health.modules.personal.vo.request.FeedbackRequest;
import com.lorlaro.health.modules.personal.vo.response.FeedbackResponse;
import com.lorlaro.health.utils.JsonUtils;

public class FeedbackPresenterImpl extends BasePresenter<IFeedbackView> implements IFeedbackPresenter{

    private IFeedbackModel iFeedbackModel;

    public FeedbackPresenterImpl(IFeedbackView mView) {
        super(mView);
    }

    @Override
    public void initModel() {
        iFeedbackModel = new FeedbackModelImpl();
    }

    @Override
    public void submitFeedback(FeedbackRequest request) {
        // onFailure is not overridden: the listener's own, given the view, shows a failure.
        iFeedbackModel.submitFeedback(request, new TransactionListener(mView) {
            @Override
            public void onSuccess(String s) {
                // A fresh instance is created for each reply and given to readResponse together
                // with the body.
                FeedbackResponse response = new FeedbackResponse();
                mView.submitFeedbackCallback(JsonUtils.readResponse(response, s));
            }
        });
    }
}
