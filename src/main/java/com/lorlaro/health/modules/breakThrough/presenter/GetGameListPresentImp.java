/*
 * Fetches the game list through the model and reports back to the view. A successful JSON reply is
 * deserialized into a GetGameListResponse for the success callback, and failures go to the error
 * callback. Unlike the two level presenters, its listener is built with the no-argument
 * constructor, so no view is passed to the base listener.
 */
package com.lorlaro.health.modules.breakThrough.presenter;

import com.lorlaro.health.base.BasePresenter;
import com.lorlaro.health.common.exception.NetWorkException;
import com.lorlaro.health.common.net.TransactionListener;
import com.lorlaro.health.modules.breakThrough.model.GetGameListModelImp;
import com.lorlaro.health.modules.breakThrough.view.GetGameListView;
import com.lorlaro.health.modules.breakThrough.vo.request.GetThroughGameListRequest;
import com.lorlaro.health.modules.breakThrough.vo.response.GetGameListResponse;
import com.lorlaro.health.utils.JsonUtils;

public class GetGameListPresentImp extends BasePresenter<GetGameListView> {
    /**
     * Created in initModel, which getGameList needs to have run first.
     */
    GetGameListModelImp modelImp;
    public GetGameListPresentImp(GetGameListView iView) {
        super(iView);
    }

    @Override
    public void initModel() {
        modelImp = new GetGameListModelImp();
    }

    public void getGameList(GetThroughGameListRequest request){
        modelImp.getGameList(request, new TransactionListener() {
            @Override
            public void onSuccess(String result) {
                // The super call keeps the base listener's handling ahead of the view callback.
                super.onSuccess(result);
                mView.getGameListCallBack(JsonUtils.deserialize(result, GetGameListResponse.class));
            }

            @Override
            public void onFailure(NetWorkException t) {
                super.onFailure(t);
                mView.getGameListError();
            }
        });
    }
}
