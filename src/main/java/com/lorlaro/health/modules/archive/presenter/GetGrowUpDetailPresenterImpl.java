/*
 * Fetches an archive's detail for GetGrowUpDetailView: getGorwUpDetail passes the request to the
 * model along with a listener built around the view. A success is parsed with deserializeWithNull
 * into a GrowUpDetailResponse for getGrowUpDetailCallBack, and a failure calls
 * getGrowUpDetailCallBackError after the base handling. initModel must run before the first
 * request.
 */
package com.lorlaro.health.modules.archive.presenter;

import com.lorlaro.health.base.BasePresenter;
import com.lorlaro.health.common.exception.NetWorkException;
import com.lorlaro.health.common.net.TransactionListener;
import com.lorlaro.health.modules.archive.baseview.GetGrowUpDetailView;
import com.lorlaro.health.modules.archive.model.GetGrowUpDetailModelImpl;
import com.lorlaro.health.modules.archive.vo.GetGrowUpDetailRequest;
import com.lorlaro.health.modules.archive.vo.GrowUpDetailResponse;
import com.lorlaro.health.utils.JsonUtils;

public class GetGrowUpDetailPresenterImpl extends BasePresenter<GetGrowUpDetailView> {

    /**
     * Null until initModel assigns it.
     */
    private GetGrowUpDetailModelImpl getGrowUpDetailModelImpl;

    public GetGrowUpDetailPresenterImpl(GetGrowUpDetailView view) {
        super(view);
    }

    public void getGorwUpDetail(GetGrowUpDetailRequest request){
        getGrowUpDetailModelImpl.getGrowUpDetail(request, new TransactionListener(mView) {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                // deserializeWithNull is used here instead of deserialize, and its result is
                // passed to the view without further checks.
                mView.getGrowUpDetailCallBack(JsonUtils.deserializeWithNull(result, GrowUpDetailResponse.class));
            }

            @Override
            public void onFailure(NetWorkException error) {
                super.onFailure(error);
                mView.getGrowUpDetailCallBackError();
            }
        });
    }

    @Override
    public void initModel() {
        getGrowUpDetailModelImpl = new GetGrowUpDetailModelImpl();
    }
}
