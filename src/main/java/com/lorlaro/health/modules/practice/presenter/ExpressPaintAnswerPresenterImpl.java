/*
 * Submits answers for the practice paper named in the class comment through a model. It reports
 * either a parsed ExpressPaintAnswerResponse or an error to the view. initModel creates the model,
 * and reviewSubmit, the single entry point, depends on it.
 */
package com.lorlaro.health.modules.practice.presenter;

import com.lorlaro.health.base.BasePresenter;
import com.lorlaro.health.common.exception.NetWorkException;
import com.lorlaro.health.common.net.TransactionListener;
import com.lorlaro.health.modules.practice.model.ExpressPaintAnswerModelImpl;
import com.lorlaro.health.modules.practice.view.IUploadPaintExpressView;
import com.lorlaro.health.modules.practice.vo.request.UploadPaintExpressAnswerRequest;
import com.lorlaro.health.modules.practice.vo.response.ExpressPaintAnswerResponse;
import com.lorlaro.health.utils.JsonUtils;

/**
 *  练笔纸提交
 */
public class ExpressPaintAnswerPresenterImpl extends BasePresenter<IUploadPaintExpressView>{
    private ExpressPaintAnswerModelImpl expressPaintAnswerModel;

    public ExpressPaintAnswerPresenterImpl(IUploadPaintExpressView view) {
        super(view);
    }

    @Override
    public void initModel() {
        expressPaintAnswerModel = new ExpressPaintAnswerModelImpl();
    }

    /**
     * Despite its name, this calls uploadQuestionAnswer on the model, and the listener is given
     * mView at construction. On success the result string becomes an ExpressPaintAnswerResponse.
     * On failure only upLoadPaintExpressError is called, with no error details.
     */
    public void reviewSubmit(UploadPaintExpressAnswerRequest request) {
        expressPaintAnswerModel.uploadQuestionAnswer(request, new TransactionListener(mView) {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                mView.upLoadPaintExpressCallback(JsonUtils.deserialize(result,ExpressPaintAnswerResponse.class));
            }

            @Override
            public void onFailure(NetWorkException e) {
                super.onFailure(e);
                mView.upLoadPaintExpressError();
            }
        });
    }
}
