/*
 * Implements IPkPresenter for an IPkView and routes the PK game list and game reward requests
 * through an IPkModel. Each request registers an anonymous TransactionListener that first runs the
 * base listener handling. It then either deserializes the response text into the matching response
 * type for the view's callback, or calls the view's error method. The model is created only in
 * initModel, so a request made before then would find a null model.
 */
package com.lorlaro.health.modules.main.presenter;

import com.lorlaro.health.base.BasePresenter;
import com.lorlaro.health.common.exception.NetWorkException;
import com.lorlaro.health.common.net.TransactionListener;
import com.lorlaro.health.modules.main.model.IPkModel;
import com.lorlaro.health.modules.main.model.PkModelImpl;
import com.lorlaro.health.modules.main.view.IPkView;
import com.lorlaro.health.modules.main.vo.request.GetGameRewardRequest;
import com.lorlaro.health.modules.main.vo.request.GetPkGameListRequest;
import com.lorlaro.health.modules.main.vo.response.GetGameRewardResponse;
import com.lorlaro.health.modules.main.vo.response.GetPkGameListResponse;
import com.lorlaro.health.utils.JsonUtils;

public class PkPresenterImpl extends BasePresenter<IPkView> implements IPkPresenter {

    /**
     * Typed as the IPkModel interface, so initModel is the one place that picks the PkModelImpl
     * implementation.
     */
    private IPkModel iPkModel;
    public PkPresenterImpl(IPkView view) {
        super(view);
    }

    @Override
    public void getPkGameList(GetPkGameListRequest getPkGameListRequest) {
        iPkModel.getPkGameList(getPkGameListRequest, new TransactionListener() {
            @Override
            public void onSuccess(String s) {
                super.onSuccess(s);
                mView.getPkGameListCallback(JsonUtils.deserialize(s,GetPkGameListResponse.class));
            }

            @Override
            public void onFailure(NetWorkException e) {
                super.onFailure(e);
                mView.getPkGameListError();
            }
        });
    }

    @Override
    public void getGameReward(GetGameRewardRequest getGameRewardRequest) {
        iPkModel.getReward(getGameRewardRequest, new TransactionListener() {
            @Override
            public void onSuccess(String s) {
                super.onSuccess(s);
                // Reward results reach getRewardCallBack as a GetGameRewardResponse. Failures
                // reach getRewardError, and the exception is not passed on.
                mView.getRewardCallBack(JsonUtils.deserialize(s,GetGameRewardResponse.class));
            }

            @Override
            public void onFailure(NetWorkException e) {
                super.onFailure(e);
                mView.getRewardError();
            }
        });
    }

    @Override
    public void initModel() {
        iPkModel = new PkModelImpl();
    }
}
