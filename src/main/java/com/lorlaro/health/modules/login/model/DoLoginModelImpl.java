/*
 * Implements IDoLoginModel by posting a LoginRequest to URLs.LOGIN through BaseModel's post
 * helper, with the outcome passed to the caller's TransactionListener.
 */
package com.lorlaro.health.modules.login.model;

import com.lorlaro.health.base.BaseModel;
import com.lorlaro.health.common.net.TransactionListener;
import com.lorlaro.health.common.net.URLs;
import com.lorlaro.health.modules.login.vo.request.LoginRequest;

public class DoLoginModelImpl extends BaseModel implements IDoLoginModel {


    public DoLoginModelImpl() {
    }

    @Override
    public void login(LoginRequest request, TransactionListener listener) {
        post(URLs.LOGIN, request, listener);
    }

}
