/*
 * Callback that delivers a SchoolResponse, holding a list of SchoolBean items, to a view; no error
 * method is declared.
 */
package com.lorlaro.health.modules.personal.view;

import com.lorlaro.health.base.IBaseView;
import com.lorlaro.health.modules.personal.vo.response.SchoolResponse;

public interface IModifySchoolView extends IBaseView {
    void loadSchoolCallback(SchoolResponse schoolResponse);
}
