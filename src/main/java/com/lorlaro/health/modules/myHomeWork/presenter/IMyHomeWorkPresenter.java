/*
 * Declares the presenter entry point that requests the student's homework tasks.
 */
package com.lorlaro.health.modules.myHomeWork.presenter;

import com.lorlaro.health.modules.myHomeWork.vo.request.GetMyTaskRequest;

public interface IMyHomeWorkPresenter {

    void getMyTask(GetMyTaskRequest request);
}
