/*
 * Callbacks for a student-account step: one gets the parsed response, and the other signals an
 * error with no details.
 */
package com.lorlaro.health.modules.login.view;

import com.lorlaro.health.base.IBaseView;
import com.lorlaro.health.modules.login.vo.response.CompatibleStudentAccountResponse;

public interface CompatibleStudentAccountView extends IBaseView {
    void compatibleStudentAccount(CompatibleStudentAccountResponse response);

    void compatibleStudentAccountError();
}
