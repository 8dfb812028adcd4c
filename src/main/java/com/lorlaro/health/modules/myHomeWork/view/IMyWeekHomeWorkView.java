/*
 * Callbacks through which the weekly homework presenter delivers the task-list response or reports
 * a failed request.
 */
package com.lorlaro.health.modules.myHomeWork.view;

import com.lorlaro.health.base.IBaseView;
import com.lorlaro.health.modules.myHomeWork.vo.response.GetMyTaskResponse;

public interface IMyWeekHomeWorkView extends IBaseView{

    void getMyWeekTaskCallback(GetMyTaskResponse response);

    void getMyWeekTaskErrorCallback();

}
