package com.lorlaro.health.modules.login.model;

import com.lorlaro.health.base.BaseModel;
import com.lorlaro.health.common.net.TransactionListener;
import com.lorlaro.health.common.net.URLs;
import com.lorlaro.health.modules.login.vo.request.ResetPasswordRequest;

/**
 * Reset is sent as a POST to URLs.RESET, as login and registration are, so that the new password
 * stays out of the URL.
 */
public class ResetPasswordModelImpl extends BaseModel implements IResetPasswordModel {

    @Override
    public void reset(ResetPasswordRequest request, TransactionListener listener) {
        post(URLs.RESET, request, listener);
    }
}
