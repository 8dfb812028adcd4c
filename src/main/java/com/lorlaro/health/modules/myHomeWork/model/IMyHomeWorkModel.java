/*
 * Declares the model call that fetches the student's homework tasks and reports the result to a
 * listener.
 */
package com.lorlaro.health.modules.myHomeWork.model;

import com.lorlaro.health.common.net.TransactionListener;
import com.lorlaro.health.modules.myHomeWork.vo.request.GetMyTaskRequest;

public interface IMyHomeWorkModel {

    void getMyTask(GetMyTaskRequest request, TransactionListener transactionListener);
}
