/*
 * CompatibleStudentNoPresenterImpl calls this only when the reply parsed and its code is 0.
 */
package com.lorlaro.health.modules.login.view;

import com.lorlaro.health.base.IBaseView;
import com.lorlaro.health.modules.login.vo.response.CompatibleStudentNoResponse;

public interface IBindStudentNoView extends IBaseView {
    void bindStudentNoCallBack(CompatibleStudentNoResponse response);
}
