/*
 * Sends answer-sheet results to the server, choosing the endpoint and the HTTP verb by the kind of
 * test. Each method forwards its request and listener to an inherited get or post helper.
 */
package com.lorlaro.health.modules.practice.model;

import com.lorlaro.health.base.BaseModel;
import com.lorlaro.health.base.BaseRequest;
import com.lorlaro.health.common.net.TransactionListener;
import com.lorlaro.health.common.net.URLs;
import com.lorlaro.health.modules.practice.vo.request.ErrorRequest;
import com.lorlaro.health.modules.practice.vo.request.HomeworkRequest;
import com.lorlaro.health.modules.practice.vo.request.PracticeSubmitRequest;
import com.lorlaro.health.modules.practice.vo.request.ReviewRequest;
import com.lorlaro.health.modules.practice.vo.request.SimulationSubmitRequest;
import com.lorlaro.health.modules.practice.vo.request.WeekHomeworkRequest;

public class ScantronModelImpl extends BaseModel implements IScantronModel {

    @Override
    public void practiceSubmit(BaseRequest practiceSubmitRequest, TransactionListener transactionListener) {
        // Picks the endpoint by runtime type, and the simulation check runs first. A request that
        // is neither type sends nothing, and the listener is not called here.
        if(practiceSubmitRequest instanceof  SimulationSubmitRequest){
            post(URLs.artStudentUploadTestResult,practiceSubmitRequest,transactionListener);
        }else if(practiceSubmitRequest instanceof PracticeSubmitRequest){
            post(URLs.artStudentUploadPracticeResult,practiceSubmitRequest,transactionListener);
        }
    }

    @Override
    public void homeworkSubmit(HomeworkRequest homeworkSubmitRequest, TransactionListener transactionListener) {
        post(URLs.artStudentHomeworkTestResult,homeworkSubmitRequest,transactionListener);
    }

    @Override
    public void reviewSubmit(ReviewRequest reviewRequest, TransactionListener listener) {
       post(URLs.artStudentUploadReviewResult,reviewRequest,listener);
    }

    @Override
    public void weekHomeworkSubmit(WeekHomeworkRequest weekhomeworkRequest, TransactionListener listener) {
        post(URLs.artStudentHomeworkWeekTestResult,weekhomeworkRequest,listener);
    }

    /**
     * Sent as a GET, while selfExamSubmit posts to this same URL.
     */
    @Override
    public void errorSubmit(ErrorRequest errorRequest, TransactionListener transactionListener) {
        get(URLs.artStudentErrQuestionTestResult,errorRequest,transactionListener);
    }

    @Override
    public void selfExamSubmit(BaseRequest baseRequest, TransactionListener transactionListener) {
        // Reuses the wrong-question result endpoint, not a separate self-exam one.
        post(URLs.artStudentErrQuestionTestResult,baseRequest,transactionListener);
    }
}
