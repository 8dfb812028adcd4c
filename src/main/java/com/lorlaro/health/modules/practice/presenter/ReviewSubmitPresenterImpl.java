/*
 * Submits scanned exam answers, as the class comment says. The ReviewRequest goes to
 * ReviewSubmitModelImpl; a success reply is parsed into ReviewResponse for reviewSubmitCallback,
 * and a failure calls reviewSubmitError without the exception. The listener is built without the
 * view, and the model exists only after initModel.
 */
package com.lorlaro.health.modules.practice.presenter;

import com.lorlaro.health.base.BasePresenter;
import com.lorlaro.health.common.exception.NetWorkException;
import com.lorlaro.health.common.net.TransactionListener;
import com.lorlaro.health.modules.practice.model.ReviewSubmitModelImpl;
import com.lorlaro.health.modules.practice.view.IReviewSubmitView;
import com.lorlaro.health.modules.practice.vo.request.ReviewRequest;
import com.lorlaro.health.modules.practice.vo.response.ReviewResponse;
import com.lorlaro.health.utils.JsonUtils;

/**
 * 提交考试扫描答案
 */
public class ReviewSubmitPresenterImpl extends BasePresenter<IReviewSubmitView> {
    private ReviewSubmitModelImpl submitModel;

    public ReviewSubmitPresenterImpl(IReviewSubmitView view) {
        super(view);
    }

    @Override
    public void initModel() {
        submitModel = new ReviewSubmitModelImpl();
    }

    public void reviewSubmit(ReviewRequest request) {
        submitModel.reviewSubmit(request, new TransactionListener() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                mView.reviewSubmitCallback(JsonUtils.deserialize(result,ReviewResponse.class));
            }

            @Override
            public void onFailure(NetWorkException e) {
                super.onFailure(e);
                mView.reviewSubmitError();
            }
        });
    }
}
