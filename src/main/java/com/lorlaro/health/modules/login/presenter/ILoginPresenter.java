/*
 * Declares getYzm and check, each taking its own request type, and LoginPresenterImpl implements
 * both.
 */
package com.lorlaro.health.modules.login.presenter;

import com.lorlaro.health.modules.login.vo.request.CheckYzmRequest;
import com.lorlaro.health.modules.login.vo.request.GetYzmRequest;

public interface ILoginPresenter {
    void getYzm(GetYzmRequest request);

    void check(CheckYzmRequest request);
}
