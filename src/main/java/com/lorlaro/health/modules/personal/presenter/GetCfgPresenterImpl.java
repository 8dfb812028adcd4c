/*
 * Fetches configuration for IGetCfgView: getCfg sends the request through the model built in
 * initModel. On success it deserializes the body into GetCfgResponse for getCfgCallback. Failures
 * go to the listener's inherited onFailure, since none is overridden here.
 */
package com.lorlaro.health.modules.personal.presenter;

import com.lorlaro.health.base.BasePresenter;
import com.lorlaro.health.common.net.TransactionListener;
import com.lorlaro.health.modules.personal.model.GetCfgModelImpl;
import com.lorlaro.health.modules.personal.model.IGetCfgModel;
import com.lorlaro.health.modules.personal.view.IGetCfgView;
import com.lorlaro.health.modules.personal.vo.request.GetCfgRequest;
import com.lorlaro.health.modules.personal.vo.response.GetCfgResponse;
import com.lorlaro.health.utils.JsonUtils;

public class GetCfgPresenterImpl extends BasePresenter<IGetCfgView> implements IGetCfgPresenter{

    private IGetCfgModel iGetCfgModel;

    public GetCfgPresenterImpl(IGetCfgView mView) {
        super(mView);
    }

    @Override
    public void initModel() {
        iGetCfgModel = new GetCfgModelImpl();
    }

    @Override
    public void getCfg(GetCfgRequest request) {
        // This listener is built with the view, as are the ones in FeedbackPresenterImpl and
        // ModifyPresenterImpl.
        iGetCfgModel.getCfg(request, new TransactionListener(mView) {
            @Override
            public void onSuccess(String s) {
                // The base success handling runs first and the parsed response is delivered after
                // it, so the view callback comes last.
                super.onSuccess(s);
                mView.getCfgCallback(JsonUtils.deserialize(s, GetCfgResponse.class));
            }
        });
    }
}
