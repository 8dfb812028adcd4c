package com.lorlaro.health.modules.login.model;

import com.lorlaro.health.base.BaseModel;
import com.lorlaro.health.common.net.TransactionListener;
import com.lorlaro.health.common.net.URLs;
import com.lorlaro.health.modules.login.vo.request.ResetPasswordRequest;

/**
 * Reset is sent as a GET to URLs.RESET, unlike login and registration, which use POST.
 */
public class ResetPasswordModelImpl extends BaseModel implements IResetPasswordModel {

    @Override
    public void reset(ResetPasswordRequest request, TransactionListener listener) {
        get(URLs.RESET, request, listener);
    }
}
