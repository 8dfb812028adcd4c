/*
 * Requests splash-screen ad data through GetSplashAdModelImpl and reports it to an
 * IGetSplashAdView. initModel assigns the model, which getSplashAdsData then calls with the
 * caller's GetSplashAdRequest and a listener built with the view. A successful reply is
 * deserialized into GetSplashAdResponse for getSplashAdCallback; a failure leads to
 * getSplashAdError once the listener's base handling has run.
 */
package com.lorlaro.health.modules.main.presenter;

import com.lorlaro.health.base.BasePresenter;
import com.lorlaro.health.common.exception.NetWorkException;
import com.lorlaro.health.common.net.TransactionListener;
import com.lorlaro.health.modules.main.model.GetSplashAdModelImpl;
import com.lorlaro.health.modules.main.view.IGetSplashAdView;
import com.lorlaro.health.modules.main.vo.request.GetSplashAdRequest;
import com.lorlaro.health.modules.main.vo.response.GetSplashAdResponse;
import com.lorlaro.health.utils.JsonUtils;

public class GetSplashAdPresenterImpl extends BasePresenter<IGetSplashAdView> {


    /**
     * Null until initModel assigns it; getSplashAdsData uses it with no check.
     */
    private GetSplashAdModelImpl mGetSplashAdModel;


    public GetSplashAdPresenterImpl(IGetSplashAdView view) {
        super(view);
    }

    @Override
    public void initModel() {
        this.mGetSplashAdModel=new GetSplashAdModelImpl();

    }

    public void getSplashAdsData(GetSplashAdRequest params){
        mGetSplashAdModel.getSplashAd(params, new TransactionListener(mView){

            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                GetSplashAdResponse response= JsonUtils.deserialize(result,GetSplashAdResponse.class);
                mView.getSplashAdCallback(response);
            }

            @Override
            public void onFailure(NetWorkException error) {
                super.onFailure(error);
                mView.getSplashAdError();
            }

        });
    }

}
