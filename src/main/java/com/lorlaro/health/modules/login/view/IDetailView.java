/*
 * Two doneCallback overloads, one for each response type. The caller's argument type picks which
 * one runs.
 */
package com.lorlaro.health.modules.login.view;

import com.lorlaro.health.base.IBaseView;
import com.lorlaro.health.modules.login.vo.response.PRegistResponse;
import com.lorlaro.health.modules.login.vo.response.RegistResponse;

public interface IDetailView extends IBaseView {
    void doneCallback(RegistResponse response);

    void doneCallback(PRegistResponse response);
}
