/*
 * Connects ExchangePowerView to ExchangePowerModelImp. exchangePower forwards the request, and on
 * success it parses the body as UnlockLevelResponse and hands it to the view; on failure it calls
 * the view's error method. modelImp is assigned only in initModel, so initModel must run before
 * exchangePower or the call fails with a null model.
 */
package com.lorlaro.health.modules.breakThrough.presenter;

import com.lorlaro.health.base.BasePresenter;
import com.lorlaro.health.common.exception.NetWorkException;
import com.lorlaro.health.common.net.TransactionListener;
import com.lorlaro.health.modules.breakThrough.model.ExchangePowerModelImp;
import com.lorlaro.health.modules.breakThrough.view.ExchangePowerView;
import com.lorlaro.health.modules.breakThrough.vo.request.ExchangePowerRequest;
import com.lorlaro.health.modules.breakThrough.vo.response.UnlockLevelResponse;
import com.lorlaro.health.utils.JsonUtils;

public class ExchangePowerPresenterImp extends BasePresenter<ExchangePowerView> {
    ExchangePowerModelImp modelImp;
    public ExchangePowerPresenterImp(ExchangePowerView mView) {
        super(mView);
    }

    @Override
    public void initModel() {
        modelImp = new ExchangePowerModelImp();
    }

    public void exchangePower(ExchangePowerRequest request){
        modelImp.exchangePower(request, new TransactionListener(){
            @Override
            public void onSuccess(String data) {
                // The base listener's handling runs before the view is notified.
                super.onSuccess(data);
                // The body is parsed into UnlockLevelResponse and passed to the view as is, so the
                // view must handle whatever JsonUtils returns.
                UnlockLevelResponse response = JsonUtils.deserialize(data,UnlockLevelResponse.class);
                mView.exchangePowerCallBack(response);
            }

            @Override
            public void onFailure(NetWorkException error) {
                super.onFailure(error);
                // The view learns only that the call failed, because the NetWorkException is not
                // passed on.
                mView.exchangePowerError();
            }
        });
    }

}
