/*
 * Receives the parsed replies of LoginPresenterImpl's getYzm and check calls, one callback per
 * call, without any code check beforehand.
 */
package com.lorlaro.health.modules.login.view;

import com.lorlaro.health.base.IBaseView;
import com.lorlaro.health.modules.login.vo.response.CheckYzmResponse;
import com.lorlaro.health.modules.login.vo.response.GetYzmResponse;

public interface ILoginView extends IBaseView {
    void getYzmCallback(GetYzmResponse response);

    void checkYzmCallback(CheckYzmResponse response);
}
