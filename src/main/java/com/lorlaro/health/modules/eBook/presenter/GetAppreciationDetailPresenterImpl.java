/*
 * Connects a GetAppreciationDetailView to GetAppreciationDetailModelImpl. initModel creates the
 * model, and GetAppreciationList sends the request through GetppreciationDetail. The listener then
 * turns the reply into a GetAppreciationkResponse for the view, or signals an error. The model
 * field must be set by initModel before any request is made.
 */
package com.lorlaro.health.modules.eBook.presenter;

import com.lorlaro.health.base.BasePresenter;
import com.lorlaro.health.common.exception.NetWorkException;
import com.lorlaro.health.common.net.TransactionListener;
import com.lorlaro.health.modules.eBook.model.GetAppreciationDetailModelImpl;
import com.lorlaro.health.modules.eBook.view.GetAppreciationDetailView;
import com.lorlaro.health.modules.eBook.vo.GetAppreciationDetailRequest;
import com.lorlaro.health.modules.eBook.vo.GetAppreciationkResponse;
import com.lorlaro.health.utils.JsonUtils;

/**
 * 获取鉴赏详情
 */
public class GetAppreciationDetailPresenterImpl extends BasePresenter<GetAppreciationDetailView> {

    /**
     * Set only in initModel; calling GetAppreciationList before that dereferences null.
     */
    private GetAppreciationDetailModelImpl mGetBookModel;

    public GetAppreciationDetailPresenterImpl(GetAppreciationDetailView v) {
        super(v);
    }

    @Override
    public void initModel() {
        mGetBookModel = new GetAppreciationDetailModelImpl();
    }

    /**
     * 获取鉴赏详情
     */
    public void GetAppreciationList(GetAppreciationDetailRequest request) {
        // The listener is built with mView, as in every presenter here except
        // GetEBookDetailPresenterImpl, and its callbacks are the only path back to the view.
        mGetBookModel.GetppreciationDetail(request, new TransactionListener(mView) {
            @Override
            public void onSuccess(String response) {
                super.onSuccess(response);
                // Parses with JsonUtils.deserialize, while the list presenters use
                // deserializeWithNull.
                mView.GetAppreciationDetailCallBack(JsonUtils.deserialize(response, GetAppreciationkResponse.class));
            }

            @Override
            public void onFailure(NetWorkException exception) {
                super.onFailure(exception);
                mView.GetAppreciationDetailError();
            }
        });
    }
}
