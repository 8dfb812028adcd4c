/*
 * Contract for presenters that look up schools matching the conditions in a SchoolRequest.
 */
package com.lorlaro.health.modules.personal.presenter;

import com.lorlaro.health.modules.personal.vo.request.SchoolRequest;

public interface IModifySchoolPresenter {

    void loadSchoolByCondition(SchoolRequest request);
}
