/*
 * Reports a share event through ShareStatisticsModelImpl and tells an IShareStatisticsView how it
 * went. initModel creates the model and must run before shareStatistics, the only request method.
 * The reply is parsed as the generic BaseResponse and passed to shareSuccessCall; on failure the
 * listener's base handling runs, then shareError is called.
 */
package com.lorlaro.health.modules.main.presenter;

import com.lorlaro.health.base.BasePresenter;
import com.lorlaro.health.base.BaseResponse;
import com.lorlaro.health.common.exception.NetWorkException;
import com.lorlaro.health.common.net.TransactionListener;
import com.lorlaro.health.modules.main.model.ShareStatisticsModelImpl;
import com.lorlaro.health.modules.main.view.IShareStatisticsView;
import com.lorlaro.health.modules.main.vo.request.ShareStatisticsRequest;
import com.lorlaro.health.utils.JsonUtils;

public class ShareStatisticsRresenterImpl extends BasePresenter<IShareStatisticsView> {

    /**
     * Null until initModel assigns it; shareStatistics dereferences it with no check.
     */
    private ShareStatisticsModelImpl mShareStatisticsModel;

    /**
     * 构造函数
     *
     * @param iShareStatisticsView View
     */
    public ShareStatisticsRresenterImpl(IShareStatisticsView iShareStatisticsView) {
        super(iShareStatisticsView);
    }

    public void shareStatistics(ShareStatisticsRequest params) {
        mShareStatisticsModel.shareStatistics(params, new TransactionListener() {

            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                BaseResponse response = JsonUtils.deserialize(result, BaseResponse.class);
                mView.shareSuccessCall(response);
            }

            @Override
            public void onFailure(NetWorkException error) {
                super.onFailure(error);
                mView.shareError();
            }
        });
    }

    @Override
    public void initModel() {
        mShareStatisticsModel = new ShareStatisticsModelImpl();
    }
}
