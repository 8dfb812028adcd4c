/*
 * Contract for homework-analysis requests, each taking a request object and a TransactionListener
 * that receives the raw result or the failure.
 */
package com.lorlaro.health.modules.performance.model;

import com.lorlaro.health.common.net.TransactionListener;
import com.lorlaro.health.modules.performance.vo.request.HomeworkAnalysisRequest;
import com.lorlaro.health.modules.performance.vo.request.HomeworkErrorAnalysisRequest;
import com.lorlaro.health.modules.performance.vo.request.WeekHomeworkAnalysisRequest;

public interface IHomeworkAnalysisModel {
    void homeworkResultAnalyze(HomeworkAnalysisRequest request, TransactionListener listener);

    /**
     * Capitalised name is kept as is; the presenter calls it by this exact name.
     */
    void WeekHomeworkResultAnalyze(WeekHomeworkAnalysisRequest request, TransactionListener listener);

    /**
     * Shares its request type with the call below; the implementation differs only in how qid is
     * mapped.
     */
    void getHomeworkErrorQuestionAnalyze(HomeworkErrorAnalysisRequest request, TransactionListener listener);

    void getHomeworkAllQuestionAnalyze(HomeworkErrorAnalysisRequest request, TransactionListener listener);

}
