/*
 * Callback contract a view implements to receive an activity response or a parameterless failure
 * signal.
 */
package com.lorlaro.health.modules.main.view;

import com.lorlaro.health.base.IBaseView;
import com.lorlaro.health.modules.main.vo.GetActivityResponse;

public interface GetActivityView extends IBaseView {
    void getActivityCallBack(GetActivityResponse response);
    void getActivityError();
}
