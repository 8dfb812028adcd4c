/*
 * Contract for presenters that apply the changes carried in a ModifyInfo.
 */
package com.lorlaro.health.modules.personal.presenter;

import com.lorlaro.health.modules.personal.vo.request.ModifyInfo;

public interface IModifyInfoPresenter {

    void modify(ModifyInfo modifyInfo);
}
