/*
 * Declares the submit calls for each answer-sheet flow, one per kind of test, each reporting
 * through a TransactionListener.
 */
package com.lorlaro.health.modules.practice.model;

import com.lorlaro.health.base.BaseRequest;
import com.lorlaro.health.common.net.TransactionListener;
import com.lorlaro.health.modules.practice.vo.request.ErrorRequest;
import com.lorlaro.health.modules.practice.vo.request.HomeworkRequest;
import com.lorlaro.health.modules.practice.vo.request.ReviewRequest;
import com.lorlaro.health.modules.practice.vo.request.WeekHomeworkRequest;

public interface IScantronModel {
    //提交练习
    void practiceSubmit(BaseRequest practiceSubmitRequest, TransactionListener transactionListener);
    //提交作业
    void homeworkSubmit(HomeworkRequest homeworkSubmitRequest, TransactionListener transactionListener);
    //提交复习/单元复习
    void reviewSubmit(ReviewRequest reviewRequest,TransactionListener listener);
    //周末作业
    void weekHomeworkSubmit(WeekHomeworkRequest weekhomeworkRequest,TransactionListener listener);
    //错题训练
    void errorSubmit(ErrorRequest errorRequest, TransactionListener transactionListener);

    /**
     * Self-made exam results; like practiceSubmit, it takes the base request type, so callers may
     * pass any request subclass.
     */
    void selfExamSubmit(BaseRequest baseRequest, TransactionListener transactionListener);
}
