/*
 * Loads the content of an e-book or of auxiliary material for one GetEBookDetailView, using a
 * single GetEBookDetailModelImpl created in initModel. Both methods take a GetBookDetailRequest.
 * getEBookDetail parses replies into GetEBookDetailResponse and getAuxiliaryDetail into
 * GetAuxiliaryBookDetailResponse, and each has its own success and error callbacks on the view.
 */
package com.lorlaro.health.modules.eBook.presenter;

import com.lorlaro.health.base.BasePresenter;
import com.lorlaro.health.common.exception.NetWorkException;
import com.lorlaro.health.common.net.TransactionListener;
import com.lorlaro.health.modules.eBook.model.GetEBookDetailModelImpl;
import com.lorlaro.health.modules.eBook.view.GetEBookDetailView;
import com.lorlaro.health.modules.eBook.vo.GetAuxiliaryBookDetailResponse;
import com.lorlaro.health.modules.eBook.vo.GetBookDetailRequest;
import com.lorlaro.health.modules.eBook.vo.GetEBookDetailResponse;
import com.lorlaro.health.utils.JsonUtils;

public class GetEBookDetailPresenterImpl extends BasePresenter<GetEBookDetailView> {

    /**
     * Shared by both request methods and set only in initModel, so calling either method before
     * that dereferences null.
     */
    private GetEBookDetailModelImpl mGetBookModel;

    public GetEBookDetailPresenterImpl(GetEBookDetailView v) {
        super(v);
    }

    @Override
    public void initModel() {
        mGetBookModel = new GetEBookDetailModelImpl();
    }

    /**
     * 获取电子书详情
     */
    public void getEBookDetail(GetBookDetailRequest request) {

        // Unlike the other presenters here, this listener is created with the no-argument
        // constructor and is not given the view; the callbacks still reach the view through mView.
        mGetBookModel.GetEBookDetailList(request, new TransactionListener() {
            @Override
            public void onSuccess(String response) {
                super.onSuccess(response);
                mView.GetEBookDetailCallBack(JsonUtils.deserializeWithNull(response, GetEBookDetailResponse.class));
            }

            @Override
            public void onFailure(NetWorkException exception) {
                super.onFailure(exception);
                mView.GetEBookDetailError();
            }
        });
    }
    /**
     * 获取辅助教材详情
     */
    public void getAuxiliaryDetail(GetBookDetailRequest request) {

        // Same no-argument listener as in getEBookDetail; only the model method, the response type
        // and the view callbacks differ.
        mGetBookModel.GetAuxiliaryDetailList(request, new TransactionListener() {
            @Override
            public void onSuccess(String response) {
                super.onSuccess(response);
                mView.GetAuxiliaryBookDetailCallBack(JsonUtils.deserializeWithNull(response, GetAuxiliaryBookDetailResponse.class));
            }

            @Override
            public void onFailure(NetWorkException exception) {
                super.onFailure(exception);
                mView.GetAuxiliaryBookDetailError();
            }
        });
    }
}
