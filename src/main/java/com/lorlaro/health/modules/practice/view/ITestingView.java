/*
 * Receives the replies to the question actions: collecting, uncollecting, clearing an error
 * question and submitting a single result.
 */
package com.lorlaro.health.modules.practice.view;

import com.lorlaro.health.base.IBaseView;
import com.lorlaro.health.modules.myLibrary.vo.response.SingleTestResultResponse;
import com.lorlaro.health.modules.practice.vo.response.CollectionResponse;
import com.lorlaro.health.modules.practice.vo.response.DelErrorQuestionResponse;

/**
 * Results of the question actions taken on the answer screen (TestingPresenterImpl).
 */
public interface ITestingView extends IBaseView {
    void questionCollectionCallback(CollectionResponse response);

    void questionCancelCollectionCallback(CollectionResponse response);

    /**
     * Called for both failed collect and failed uncollect requests.
     */
    void questionCollectionError();

    void delErrorQuestionCallback(DelErrorQuestionResponse response);

    void delErrorQuestionError();

    void singleTestResultCallback(SingleTestResultResponse response);

    void singleTestResultError();
}
