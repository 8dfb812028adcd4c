/*
 * Callback through which a view receives the ModifyPasswordResponse of a password change; no error
 * method is declared.
 */
package com.lorlaro.health.modules.personal.view;

import com.lorlaro.health.base.IBaseView;
import com.lorlaro.health.modules.personal.vo.response.ModifyPasswordResponse;

public interface IModifyPasswordView extends IBaseView {
    void modifyCallback(ModifyPasswordResponse response);
}
