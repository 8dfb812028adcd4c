/*
 * Fetches the student's weekly homework tasks through BaseModel.get on
 * URLs.artStudentWeekHomeworkTask. Results and errors go to the supplied listener.
 */
package com.lorlaro.health.modules.myHomeWork.model;

import com.lorlaro.health.base.BaseModel;
import com.lorlaro.health.common.net.TransactionListener;
import com.lorlaro.health.common.net.URLs;
import com.lorlaro.health.modules.myHomeWork.vo.request.GetMyWeekTaskRequest;

public class MyWeekHomeWorkModelImpl extends BaseModel{

    public void getMyWeekTask(GetMyWeekTaskRequest request, TransactionListener transactionListener) {
        get(URLs.artStudentWeekHomeworkTask, request, transactionListener);
    }

}
