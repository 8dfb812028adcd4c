/*
 * Sends a password reset request through ResetPasswordModelImpl and passes the parsed
 * ResetPasswordResponse to the view's resetCallback. initModel must run before reset. The model is
 * built without the view, while the listener is built with it.
 */
package com.lorlaro.health.modules.login.presenter;

import com.lorlaro.health.base.BasePresenter;
import com.lorlaro.health.common.net.TransactionListener;
import com.lorlaro.health.modules.login.LoginJsonUtils;
import com.lorlaro.health.modules.login.model.IResetPasswordModel;
import com.lorlaro.health.modules.login.model.ResetPasswordModelImpl;
import com.lorlaro.health.modules.login.view.IResetPasswordView;
import com.lorlaro.health.modules.login.vo.request.ResetPasswordRequest;
import com.lorlaro.health.modules.login.vo.response.ResetPasswordResponse;

public class ResetPasswordPresenterIpml extends BasePresenter<IResetPasswordView> implements IResetPasswordPresenter {

    private IResetPasswordModel iResetPasswordModel;

    public ResetPasswordPresenterIpml(IResetPasswordView mView) {
        super(mView);
    }

    @Override
    public void initModel() {
        iResetPasswordModel = new ResetPasswordModelImpl();
    }

    @Override
    public void reset(ResetPasswordRequest request) {
        // There is no onFailure override: a network failure reaches the view through the
        // listener's own, which ends its progress and shows the error.
        iResetPasswordModel.reset(request, new TransactionListener(mView) {
            @Override
            public void onSuccess(String result) {
                // Unlike in LoginPresenterImpl, super.onSuccess is not called here. The response
                // reaches the view unchecked.
                ResetPasswordResponse response = LoginJsonUtils.readResetPasswordResponse(result);
                mView.resetCallback(response);
            }
        });
    }
}
