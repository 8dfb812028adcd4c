/*
 * Contract for presenters that handle a ModifyPasswordRequest through a single modify call.
 */
package com.lorlaro.health.modules.personal.presenter;

import com.lorlaro.health.modules.personal.vo.request.ModifyPasswordRequest;

public interface IModifyPresenter {
    void modify(ModifyPasswordRequest modifyPasswordRequest);
}
