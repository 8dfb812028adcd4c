/*
 * Requests game configuration through GetGoldPowerConfModelImp and delivers it to an
 * IGetGameConfView as a GoldPowerConfBean parsed from the JSON reply. initModel must run before
 * getGameConf, because the model field is only assigned there. The request object is passed on
 * unchanged, and a failure ends in getGameConfViewError after the listener's base handling.
 */
package com.lorlaro.health.modules.main.presenter;

import com.lorlaro.health.base.BasePresenter;
import com.lorlaro.health.common.exception.NetWorkException;
import com.lorlaro.health.common.net.TransactionListener;
import com.lorlaro.health.modules.main.beans.GoldPowerConfBean;
import com.lorlaro.health.modules.main.model.GetGoldPowerConfModelImp;
import com.lorlaro.health.modules.main.view.IGetGameConfView;
import com.lorlaro.health.modules.main.vo.request.GetGameConfRequest;
import com.lorlaro.health.utils.JsonUtils;

public class GetGameConfPresenterImp extends BasePresenter<IGetGameConfView> {

    /**
     * Package-private and null until initModel assigns it; every getGameConf call shares this one
     * instance.
     */
    GetGoldPowerConfModelImp modelImp;

    public GetGameConfPresenterImp(IGetGameConfView mView) {
        super(mView);
    }

    @Override
    public void initModel() {
        modelImp = new GetGoldPowerConfModelImp();
    }

    public void getGameConf(GetGameConfRequest request){
        modelImp.getGoldPowerConf(request, new TransactionListener(){
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                // The reply is parsed straight into the bean type, so the view receives a
                // GoldPowerConfBean rather than a response wrapper.
                GoldPowerConfBean response =   JsonUtils.deserialize(result,GoldPowerConfBean.class);
                mView.getGameConfViewCallBack(response);
            }

            @Override
            public void onFailure(NetWorkException error) {
                super.onFailure(error);
                mView.getGameConfViewError();
            }
        });
    }
}
