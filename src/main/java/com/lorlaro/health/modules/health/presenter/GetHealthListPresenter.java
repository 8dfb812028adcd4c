/*
 * Requests the health project list through GetHealthModel and hands the deserialized
 * GetHealthListResponse to the view unchanged. A network failure reaches getHealthListError only
 * after the base listener's onFailure has run. getHealthInfo relies on the model built in
 * initModel.
 */
package com.lorlaro.health.modules.health.presenter;

import com.lorlaro.health.base.BasePresenter;
import com.lorlaro.health.common.exception.NetWorkException;
import com.lorlaro.health.common.net.TransactionListener;
import com.lorlaro.health.modules.health.iview.GetHealthListView;
import com.lorlaro.health.modules.health.model.GetHealthModel;
import com.lorlaro.health.modules.health.response.GetHealthListResponse;
import com.lorlaro.health.utils.JsonUtils;

public class GetHealthListPresenter extends BasePresenter<GetHealthListView> {

    GetHealthModel getHealthModel;
    public GetHealthListPresenter(GetHealthListView view) {
        super(view);
    }

    @Override
    public void initModel() {
        getHealthModel = new GetHealthModel();
    }

    public void getHealthInfo(){
        getHealthModel.getHealthList(new TransactionListener(mView) {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                // There is no null check or reshaping here: the view gets exactly what
                // JsonUtils.deserialize returns, including any error code inside the response.
                mView.getHealthListCallBack(JsonUtils.deserialize(result, GetHealthListResponse.class));
            }

            @Override
            public void onFailure(NetWorkException e) {
                super.onFailure(e);
                mView.getHealthListError();
            }
        });
    }
}
