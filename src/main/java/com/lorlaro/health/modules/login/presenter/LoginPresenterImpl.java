/*
 * Runs two model calls, getYzm and check. Each call parses its JSON reply with LoginJsonUtils and
 * passes the result to its matching view callback. The model is built with the view in initModel,
 * which must run before either call. Neither listener overrides onFailure, so failures are left to
 * the handling of TransactionListener, which is built with the view.
 */
package com.lorlaro.health.modules.login.presenter;

import com.lorlaro.health.base.BasePresenter;
import com.lorlaro.health.common.net.TransactionListener;
import com.lorlaro.health.modules.login.LoginJsonUtils;
import com.lorlaro.health.modules.login.model.ILoginModel;
import com.lorlaro.health.modules.login.model.LoginModelImpl;
import com.lorlaro.health.modules.login.view.ILoginView;
import com.lorlaro.health.modules.login.vo.request.CheckYzmRequest;
import com.lorlaro.health.modules.login.vo.request.GetYzmRequest;
import com.lorlaro.health.modules.login.vo.response.GetYzmResponse;

public class LoginPresenterImpl extends BasePresenter<ILoginView> implements ILoginPresenter {

    ILoginModel iLoginModel;

    public LoginPresenterImpl(ILoginView mView) {
        super(mView);
    }

    @Override
    public void initModel() {
        iLoginModel = new LoginModelImpl(mView);
    }

    @Override
    public void getYzm(GetYzmRequest request) {
        iLoginModel.getYzm(request, new TransactionListener(mView) {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                // The parsed response goes to the view without a code check, so the view has to
                // judge success itself.
                GetYzmResponse response = LoginJsonUtils.readGetYzmResponse(result);
                mView.getYzmCallback(response);
            }
        });
    }

    @Override
    public void check(CheckYzmRequest request) {
        iLoginModel.check(request, new TransactionListener(mView) {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                mView.checkYzmCallback(LoginJsonUtils.readCheckYzmResponse(result));
            }
        });
    }
}
