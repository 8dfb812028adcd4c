/*
 * Loads one activity's details for GetActivityDetailView: getDetail sends the request through the
 * model. On success the JSON is parsed into a GetActivityDetailResponse and handed to
 * getDetailCallBack. A failure runs the base handling and then getDetailCallBackError. The model
 * is built in initModel, so that must happen before getDetail.
 */
package com.lorlaro.health.modules.archive.presenter;

import com.lorlaro.health.base.BasePresenter;
import com.lorlaro.health.common.exception.NetWorkException;
import com.lorlaro.health.common.net.TransactionListener;
import com.lorlaro.health.modules.archive.baseview.GetActivityDetailView;
import com.lorlaro.health.modules.archive.model.GetActivityDetailModelImpl;
import com.lorlaro.health.modules.archive.vo.GetActivityDetailRequest;
import com.lorlaro.health.modules.archive.vo.GetActivityDetailResponse;
import com.lorlaro.health.utils.JsonUtils;

public class GetActivityDetailPresenterImpl extends BasePresenter<GetActivityDetailView> {

    /**
     * Set once in initModel and reused for every getDetail call.
     */
    private GetActivityDetailModelImpl mGetActivityDetailModel;

    public GetActivityDetailPresenterImpl(GetActivityDetailView view) {
        super(view);
    }

    @Override
    public void initModel() {
        mGetActivityDetailModel = new GetActivityDetailModelImpl();
    }

    public void getDetail(GetActivityDetailRequest request){
        mGetActivityDetailModel.getActivityDetail(request, new TransactionListener(mView) {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                mView.getDetailCallBack(JsonUtils.deserialize(result, GetActivityDetailResponse.class));
            }

            @Override
            public void onFailure(NetWorkException error) {
                // The base failure handling runs before the view is told about the error.
                super.onFailure(error);
                mView.getDetailCallBackError();
            }
        });
    }

}
