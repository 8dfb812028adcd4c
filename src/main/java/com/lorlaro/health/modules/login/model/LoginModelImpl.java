/*
 * Implements ILoginModel by sending a GetYzmRequest to URLs.GET_YZM and a CheckYzmRequest to
 * URLs.CHECK_YZM. Both go through BaseModel's get helper, whereas the login and registration
 * models use post.
 */
package com.lorlaro.health.modules.login.model;

import com.lorlaro.health.base.BaseModel;
import com.lorlaro.health.base.IBaseView;
import com.lorlaro.health.common.net.TransactionListener;
import com.lorlaro.health.common.net.URLs;
import com.lorlaro.health.modules.login.vo.request.CheckYzmRequest;
import com.lorlaro.health.modules.login.vo.request.GetYzmRequest;

public class LoginModelImpl extends BaseModel implements ILoginModel {

    /**
     * The view goes to BaseModel's constructor.
     */
    public LoginModelImpl(IBaseView view) {
        super(view);
    }


    @Override
    public void getYzm(GetYzmRequest request, TransactionListener listener) {
        get(URLs.GET_YZM, request, listener);
    }

    @Override
    public void check(CheckYzmRequest request, TransactionListener listener) {
        get(URLs.CHECK_YZM, request, listener);
    }
}
