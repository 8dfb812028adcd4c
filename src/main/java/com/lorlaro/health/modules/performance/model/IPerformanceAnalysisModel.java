/*
 * Contract for performance-analysis requests on tests, practice sessions, simulations and
 * self-exams; every method returns nothing and answers only through the given TransactionListener.
 */
package com.lorlaro.health.modules.performance.model;

import com.lorlaro.health.common.net.TransactionListener;
import com.lorlaro.health.modules.performance.vo.request.PerformanceAnalysisRequest;
import com.lorlaro.health.modules.performance.vo.request.PracticeErrorAnalyzeRequest;
import com.lorlaro.health.modules.performance.vo.request.PracticeErrorQuestionAnalyzeRequest;

public interface IPerformanceAnalysisModel {

    /**
     * The implementation picks the practice or test endpoint from paper_id, so a paper_id of "-1"
     * yields a practice result.
     */
    void testResultAnalyze(PerformanceAnalysisRequest request, TransactionListener listener);

    void loadPracticeRecord(PerformanceAnalysisRequest request, TransactionListener listener);

    void getPracticeErrorQuestionAnalyze(PracticeErrorQuestionAnalyzeRequest request, TransactionListener listener);

    void getPracticeAllQuestionAnalyze(PracticeErrorQuestionAnalyzeRequest request, TransactionListener listener);

    /**
     * Unlike the practice variant, the implementation always uses the test endpoint, whatever
     * reqType holds.
     */
    void getSimulationAllQuestionAnalyze(PracticeErrorQuestionAnalyzeRequest request, TransactionListener listener);

    void getErrorAnalyze(PracticeErrorAnalyzeRequest request, TransactionListener listener);

    /**
     * Shares its endpoint with getErrorAnalyze in the implementation, but sends a
     * PerformanceAnalysisRequest.
     */
    void selfExamResultAnalyze(PerformanceAnalysisRequest request, TransactionListener listener);
}
