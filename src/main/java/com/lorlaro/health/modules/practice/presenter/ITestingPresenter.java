/*
 * Declares question-level operations: deleting an error question, collecting a question or
 * cancelling that collection (both from the same CollectionRequest type), and fetching a single
 * test result.
 */
package com.lorlaro.health.modules.practice.presenter;

import com.lorlaro.health.modules.myLibrary.vo.request.SingleTestResultRequest;
import com.lorlaro.health.modules.practice.vo.request.CollectionRequest;
import com.lorlaro.health.modules.practice.vo.request.DelErrorQuestionRequest;

public interface ITestingPresenter {
    void delErrorQuestion(DelErrorQuestionRequest request);
    void questionCollection(CollectionRequest request);
    void questionCancelCollecction(CollectionRequest request);
    //单次考试结果
    void singleTestResult(SingleTestResultRequest request);
}
