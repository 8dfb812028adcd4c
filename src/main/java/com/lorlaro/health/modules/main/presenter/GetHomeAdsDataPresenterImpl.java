/*
 * Implements IGetHomeAdsDataPresenter by passing a GetHomeAdsDataRequest to the home-ads model and
 * reporting the outcome to an IGetHomeAdsDataView. The model is created in initModel, which has to
 * run before getHomeAdsData. On success the JSON string becomes a GetHomeAdsDataResponse for
 * getHomeAdsDataCallback; on failure the base listener handling runs, then getHomeAdsDataError.
 */
package com.lorlaro.health.modules.main.presenter;

import com.lorlaro.health.base.BasePresenter;
import com.lorlaro.health.common.exception.NetWorkException;
import com.lorlaro.health.common.net.TransactionListener;
import com.lorlaro.health.modules.main.model.GetHomeAdsDataModelImpl;
import com.lorlaro.health.modules.main.model.IGetHomeAdsDataModel;
import com.lorlaro.health.modules.main.view.IGetHomeAdsDataView;
import com.lorlaro.health.modules.main.vo.request.GetHomeAdsDataRequest;
import com.lorlaro.health.modules.main.vo.response.GetHomeAdsDataResponse;
import com.lorlaro.health.utils.JsonUtils;

public class GetHomeAdsDataPresenterImpl extends BasePresenter<IGetHomeAdsDataView> implements IGetHomeAdsDataPresenter {

    /**
     * Typed as IGetHomeAdsDataModel, so only initModel names the concrete class; null until
     * initModel runs.
     */
    private IGetHomeAdsDataModel mGetHomeAdsDataModel;

    public GetHomeAdsDataPresenterImpl(IGetHomeAdsDataView view) {
        super(view);
    }

    @Override
    public void initModel() {
        mGetHomeAdsDataModel=new GetHomeAdsDataModelImpl();
    }

    @Override
    public void getHomeAdsData(GetHomeAdsDataRequest request) {
        this.mGetHomeAdsDataModel.getHomeAdsData(request,new TransactionListener(mView){
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                GetHomeAdsDataResponse response=JsonUtils.deserialize(result,GetHomeAdsDataResponse.class);
                mView.getHomeAdsDataCallback(response);
            }

            @Override
            public void onFailure(NetWorkException error) {
                super.onFailure(error);
                mView.getHomeAdsDataError();
            }
        });

    }

}
