/*
 * Fetches the student's homework tasks through BaseModel.get on URLs.artStudentHomeworkTask. It
 * passes the request object along and leaves success and failure handling to the given listener.
 */
package com.lorlaro.health.modules.myHomeWork.model;

import com.lorlaro.health.base.BaseModel;
import com.lorlaro.health.common.net.TransactionListener;
import com.lorlaro.health.common.net.URLs;
import com.lorlaro.health.modules.myHomeWork.vo.request.GetMyTaskRequest;

public class MyHomeWorkModelImpl extends BaseModel implements IMyHomeWorkModel{


    @Override
    public void getMyTask(GetMyTaskRequest myHomeRequest, TransactionListener transactionListener) {
        get(URLs.artStudentHomeworkTask, myHomeRequest, transactionListener);
    }
}
