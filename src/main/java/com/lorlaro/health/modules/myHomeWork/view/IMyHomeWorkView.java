/*
 * Callbacks through which the homework presenter delivers the task-list response or a failure to
 * the view.
 */
package com.lorlaro.health.modules.myHomeWork.view;

import com.lorlaro.health.base.IBaseView;
import com.lorlaro.health.modules.myHomeWork.vo.response.GetMyTaskResponse;

public interface IMyHomeWorkView extends IBaseView{

    void getMyTaskCallback(GetMyTaskResponse response);

    void getMyTaskErrorCallback();
}
