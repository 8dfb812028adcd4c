/*
 * Submits a registration request through DetailModelImpl and passes the parsed reply to the view's
 * doneCallback. initModel must run before done. Unlike CompatibleStudentNoPresenterImpl, this
 * presenter builds its listener without the view.
 */
package com.lorlaro.health.modules.login.presenter;

import com.lorlaro.health.base.BasePresenter;
import com.lorlaro.health.common.exception.NetWorkException;
import com.lorlaro.health.common.net.TransactionListener;
import com.lorlaro.health.modules.login.LoginJsonUtils;
import com.lorlaro.health.modules.login.model.DetailModelImpl;
import com.lorlaro.health.modules.login.model.IDetailModel;
import com.lorlaro.health.modules.login.view.IDetailView;
import com.lorlaro.health.modules.login.vo.request.RegistRequest;

public class DetailPresenterImpl extends BasePresenter<IDetailView> implements IDetailPresenter {

    private IDetailModel detailModel;

    public DetailPresenterImpl(IDetailView mView) {
        super(mView);
    }

    @Override
    public void initModel() {
        detailModel = new DetailModelImpl();
    }

    @Override
    public void done(RegistRequest request) {
        detailModel.done(request, new TransactionListener() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                // IDetailView has two doneCallback overloads, and the one that runs is fixed at
                // compile time by the declared return type of readRegistResponse.
                mView.doneCallback(LoginJsonUtils.readRegistResponse(result));
            }

            @Override
            public void onFailure(NetWorkException e) {
                super.onFailure(e);
                // On a network failure the view gets hideProgressFailure with a failure text, not
                // a toast.
                mView.hideProgressFailure("注册失败");
            }
        });
    }
}
