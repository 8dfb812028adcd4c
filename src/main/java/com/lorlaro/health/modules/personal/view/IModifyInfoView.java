/*
 * Callback through which a view receives the ModifyInfoResponse and its profile data; no error
 * method is declared.
 */
package com.lorlaro.health.modules.personal.view;

import com.lorlaro.health.base.IBaseView;
import com.lorlaro.health.modules.personal.vo.response.ModifyInfoResponse;

public interface IModifyInfoView extends IBaseView {
    void modifyCallback(ModifyInfoResponse modifyInfoResponse);
}
