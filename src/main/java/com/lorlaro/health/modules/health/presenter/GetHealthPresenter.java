/*
 * Fetches one project's details for the request's parameters and forwards the parsed
 * GetHealthInfoResponse to GetHealthInfoView without changes. On failure, getHealthError is called
 * after the superclass listener's onFailure. The model used here exists only after initModel has
 * run.
 */
package com.lorlaro.health.modules.health.presenter;

import com.lorlaro.health.base.BasePresenter;
import com.lorlaro.health.common.exception.NetWorkException;
import com.lorlaro.health.common.net.TransactionListener;
import com.lorlaro.health.modules.health.iview.GetHealthInfoView;
import com.lorlaro.health.modules.health.model.GetHealthModel;
import com.lorlaro.health.modules.health.request.GetHealthInfoRequest;
import com.lorlaro.health.modules.health.response.GetHealthInfoResponse;
import com.lorlaro.health.utils.JsonUtils;

public class GetHealthPresenter extends BasePresenter<GetHealthInfoView> {

    GetHealthModel getHealthModel;
    public GetHealthPresenter(GetHealthInfoView view) {
        super(view);
    }

    @Override
    public void initModel() {
        getHealthModel = new GetHealthModel();
    }

    /**
     * Returns nothing. The outcome reaches the view through getHealthCallBack on success or
     * getHealthError on failure.
     */
    public void getHealthInfo(GetHealthInfoRequest request){
        getHealthModel.getHealthInfo(request, new TransactionListener(mView) {
            @Override
            public void onSuccess(String result) {
                // super.onSuccess runs first, so the base listener's handling comes before
                // delivery to the view.
                super.onSuccess(result);
                mView.getHealthCallBack(JsonUtils.deserialize(result, GetHealthInfoResponse.class));
            }

            @Override
            public void onFailure(NetWorkException e) {
                super.onFailure(e);
                mView.getHealthError();
            }
        });
    }
}
