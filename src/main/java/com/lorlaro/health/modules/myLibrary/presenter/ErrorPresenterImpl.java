/*
 * Presenter that loads error questions for IErrorView through an IErrorModel created in initModel.
 * Success parses the body into GetErrorQuestionResponse for getErrorQuestionCallback, and failure
 * calls getErrorQuestionCallbackError after the base handling.
 */
package com.lorlaro.health.modules.myLibrary.presenter;

import com.lorlaro.health.base.BasePresenter;
import com.lorlaro.health.common.exception.NetWorkException;
import com.lorlaro.health.common.net.TransactionListener;
import com.lorlaro.health.modules.myLibrary.model.ErrorModelImpl;
import com.lorlaro.health.modules.myLibrary.model.IErrorModel;
import com.lorlaro.health.modules.myLibrary.view.IErrorView;
import com.lorlaro.health.modules.myLibrary.vo.request.GetErrorQeustionRequest;
import com.lorlaro.health.modules.myLibrary.vo.response.GetErrorQuestionResponse;
import com.lorlaro.health.utils.JsonUtils;

public class ErrorPresenterImpl extends BasePresenter<IErrorView> implements IErrorPresenter {

    /**
     * Null until initModel runs; getErrorQuestion calls it directly.
     */
    private IErrorModel iErrorModel;

    public ErrorPresenterImpl(IErrorView view) {
        super(view);
    }


    @Override
    public void getErrorQuestion(GetErrorQeustionRequest request) {
        iErrorModel.getErrorQuestion(request, new TransactionListener(mView){
            @Override
            public void onSuccess(String t) {
                super.onSuccess(t);
                // This uses deserialize, while the clear-errors presenter parses the same response
                // type with deserializeWithNull.
                GetErrorQuestionResponse response = JsonUtils.deserialize(t,GetErrorQuestionResponse.class);
               mView.getErrorQuestionCallback(response);
            }

            @Override
            public void onFailure(NetWorkException nwe) {
                super.onFailure(nwe);
                mView.getErrorQuestionCallbackError();
            }
        });
    }

    @Override
    public void initModel() {
        iErrorModel = new ErrorModelImpl();
    }
}
