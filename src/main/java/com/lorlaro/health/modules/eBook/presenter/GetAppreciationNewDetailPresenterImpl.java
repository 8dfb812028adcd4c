/*
 * Drives GetAppreciationNewDetailView from the artStudentAppreciateInfo call of
 * GetAppreciationDetailModelImpl. initModel builds the model and the request is forwarded
 * unchanged. The listener then either parses the reply into a GetAppreciationkNewResponse for
 * GetAppreciationNewDetailCallBack or calls GetAppreciationNewDetailError. It uses the same model
 * class as GetAppreciationDetailPresenterImpl but holds its own instance.
 */
package com.lorlaro.health.modules.eBook.presenter;

import com.lorlaro.health.base.BasePresenter;
import com.lorlaro.health.common.exception.NetWorkException;
import com.lorlaro.health.common.net.TransactionListener;
import com.lorlaro.health.modules.eBook.model.GetAppreciationDetailModelImpl;
import com.lorlaro.health.modules.eBook.view.GetAppreciationNewDetailView;
import com.lorlaro.health.modules.eBook.vo.GetAppreciationNewDetailRequest;
import com.lorlaro.health.modules.eBook.vo.GetAppreciationkNewResponse;
import com.lorlaro.health.utils.JsonUtils;

/**
 * 获取鉴赏详情
 */
public class GetAppreciationNewDetailPresenterImpl extends BasePresenter<GetAppreciationNewDetailView> {

    /**
     * Null until initModel runs, so initModel must be called before artStudentAppreciateInfo.
     */
    private GetAppreciationDetailModelImpl mGetBookModel;

    public GetAppreciationNewDetailPresenterImpl(GetAppreciationNewDetailView v) {
        super(v);
    }

    @Override
    public void initModel() {
        mGetBookModel = new GetAppreciationDetailModelImpl();
    }

    /**
     *  鉴赏详情
     */
    public void artStudentAppreciateInfo(GetAppreciationNewDetailRequest request) {
        mGetBookModel.artStudentAppreciateInfo(request, new TransactionListener(mView) {
            @Override
            public void onSuccess(String response) {
                // The inherited onSuccess runs first, so its handling happens before the view
                // callback.
                super.onSuccess(response);
                mView.GetAppreciationNewDetailCallBack(JsonUtils.deserialize(response, GetAppreciationkNewResponse.class));
            }

            @Override
            public void onFailure(NetWorkException exception) {
                super.onFailure(exception);
                mView.GetAppreciationNewDetailError();
            }
        });
    }
}
