/*
 * Presenter that requests a review list through its model and reports the outcome to an
 * IReviewListView. getReviewList relies on initModel having set the model first. On success the
 * JSON reply is parsed into a ReviewListResponse for the view; on failure the view gets an error
 * callback.
 */
package com.lorlaro.health.modules.performance.presenter;

import com.lorlaro.health.base.BasePresenter;
import com.lorlaro.health.common.exception.NetWorkException;
import com.lorlaro.health.common.net.TransactionListener;
import com.lorlaro.health.modules.performance.model.GetReviewListModelImpl;
import com.lorlaro.health.modules.performance.view.IReviewListView;
import com.lorlaro.health.modules.performance.vo.request.GetReviewListRequest;
import com.lorlaro.health.modules.performance.vo.response.ReviewListResponse;
import com.lorlaro.health.utils.JsonUtils;

public class GetReviewListPresenterImpl extends BasePresenter<IReviewListView>{

    /**
     * Set only in initModel; held as the concrete class, since GetReviewListModelImpl implements
     * no model interface.
     */
    private GetReviewListModelImpl iPerformanceModel;
    public GetReviewListPresenterImpl(IReviewListView iBaseView) {
        super(iBaseView);
    }

    @Override
    public void initModel() {
        // Built with the no-argument constructor, unlike the other models here, which receive the
        // view.
        iPerformanceModel = new GetReviewListModelImpl();
    }

    public void getReviewList(GetReviewListRequest request) {
        iPerformanceModel.getReviewList(request, new TransactionListener(mView) {
            @Override
            public void onSuccess(String result) {
                // The base listener's handling runs first, then the view gets the parsed
                // ReviewListResponse.
                super.onSuccess(result);
                mView.loadReviewListCallback(JsonUtils.deserialize(result, ReviewListResponse.class));
            }

            @Override
            public void onFailure(NetWorkException e) {
                super.onFailure(e);
                // The exception is not passed on; the view only learns that loading failed.
                mView.loadReviewListErrorCallback();
            }
        });
    }
}
