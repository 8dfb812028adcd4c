/*
 * Requests the explore index for GetExploreIndexView: getExploreIndex calls the model without
 * parameters. The JSON reply is parsed into a GetExploreIndexResponse for the view, or
 * getExploreIndexViewError is called after the base failure handling. initModel must run before
 * getExploreIndex.
 */
package com.lorlaro.health.modules.archive.presenter;

import com.lorlaro.health.base.BasePresenter;
import com.lorlaro.health.common.exception.NetWorkException;
import com.lorlaro.health.common.net.TransactionListener;
import com.lorlaro.health.modules.archive.baseview.GetExploreIndexView;
import com.lorlaro.health.modules.archive.model.GetExploreIndexModelImpl;
import com.lorlaro.health.modules.archive.vo.GetExploreIndexResponse;
import com.lorlaro.health.utils.JsonUtils;

public class GetExploreIndexImpl extends BasePresenter<GetExploreIndexView> {
    /**
     * Shares its name with the method that uses it; it holds the model instance that initModel
     * creates.
     */
    private GetExploreIndexModelImpl getExploreIndex;

    public GetExploreIndexImpl(GetExploreIndexView view) {
        super(view);
    }

    public void getExploreIndex(){
        getExploreIndex.getExploreIndex(new TransactionListener() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                mView.getExploreIndexViewCallBack(JsonUtils.deserialize(result, GetExploreIndexResponse.class));
            }

            @Override
            public void onFailure(NetWorkException error) {
                super.onFailure(error);
                mView.getExploreIndexViewError();
            }
        });
    }

    @Override
    public void initModel() {
        getExploreIndex = new GetExploreIndexModelImpl();
    }
}
