/*
 * Presenter that asks ClearErrorModelImpl for the clear-errors configuration and for a question
 * list, and hands the parsed responses to IClearErrorView. The model is created in initModel and
 * must exist before either fetch runs. On failure, the listeners only run the base
 * TransactionListener handling and call nothing on the view.
 */
package com.lorlaro.health.modules.myLibrary.presenter;

import com.lorlaro.health.base.BasePresenter;
import com.lorlaro.health.common.exception.NetWorkException;
import com.lorlaro.health.common.net.TransactionListener;
import com.lorlaro.health.modules.myLibrary.model.ClearErrorModelImpl;
import com.lorlaro.health.modules.myLibrary.view.IClearErrorView;
import com.lorlaro.health.modules.myLibrary.vo.response.GetClearErrorResponse;
import com.lorlaro.health.modules.myLibrary.vo.response.GetErrorQuestionResponse;
import com.lorlaro.health.utils.JsonUtils;

public class ClearErrorPresenterImpl extends BasePresenter<IClearErrorView> {

    /**
     * Left null until initModel runs, and both fetch methods call it directly.
     */
    private ClearErrorModelImpl mClearErrorModel;

    public ClearErrorPresenterImpl(IClearErrorView view) {
        super(view);
    }

    @Override
    public void initModel() {
        mClearErrorModel = new ClearErrorModelImpl();
    }

    /**
     * Uses the no-argument TransactionListener constructor, unlike the other presenters here,
     * which pass mView.
     */
    public void getErrorClearConf() {
        mClearErrorModel.getErrorConf(new TransactionListener(){
            @Override
            public void onSuccess(String t) {
                super.onSuccess(t);
                // The raw response body is parsed with JsonUtils.deserialize into
                // GetClearErrorResponse and passed to the view.
                mView.getClearErrorConfCallback(JsonUtils.deserialize(t, GetClearErrorResponse.class));
            }

            @Override
            public void onFailure(NetWorkException nwe) {
                super.onFailure(nwe);
            }
        });
    }

    public void getErrorClearQuesList() {
        mClearErrorModel.getErrorQuesList(new TransactionListener() {
            @Override
            public void onSuccess(String t) {
                super.onSuccess(t);
                // This response is parsed with deserializeWithNull, not deserialize, before it
                // reaches getErrorQuestionListCallback.
                mView.getErrorQuestionListCallback(JsonUtils.deserializeWithNull(t, GetErrorQuestionResponse.class));
            }

            @Override
            public void onFailure(NetWorkException nwe) {
                super.onFailure(nwe);
            }
        });
    }
}
