/*
 * Loads QaData for IGetQaDataView through GetQaDataModelImpl, which initModel creates. getQaData
 * uses a view-bound listener that adds to the base handling in both outcomes instead of replacing
 * it. Success parses a QaDataResponse for getQaDataCallBack, and failure ends with getQaDataError.
 */
package com.lorlaro.health.modules.personal.presenter;

import com.lorlaro.health.base.BasePresenter;
import com.lorlaro.health.common.exception.NetWorkException;
import com.lorlaro.health.common.net.TransactionListener;
import com.lorlaro.health.modules.personal.model.GetQaDataModelImpl;
import com.lorlaro.health.modules.personal.view.IGetQaDataView;
import com.lorlaro.health.modules.personal.vo.request.GetQaDataRequest;
import com.lorlaro.health.modules.personal.vo.response.QaDataResponse;
import com.lorlaro.health.utils.JsonUtils;

public class QaDataPresenterImpl extends BasePresenter<IGetQaDataView> {
    private GetQaDataModelImpl mGetQaDataModel;
    public QaDataPresenterImpl(IGetQaDataView mView) {
        super(mView);
    }

    @Override
    public void initModel() {
        mGetQaDataModel = new GetQaDataModelImpl();
    }

    public void getQaData(GetQaDataRequest request) {
        mGetQaDataModel.getQaData(request, new TransactionListener(mView){
            @Override
            public void onSuccess(String s) {
                // The base handling runs before the parsed response reaches the view.
                super.onSuccess(s);
                mView.getQaDataCallBack(JsonUtils.deserialize(s, QaDataResponse.class));
            }

            @Override
            public void onFailure(NetWorkException e) {
                // The inherited failure handling runs first, and then getQaDataError gives the
                // view a separate error signal.
                super.onFailure(e);
                mView.getQaDataError();
            }
        });
    }
}
