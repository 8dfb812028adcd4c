/*
 * Contract for starting performance-analysis requests; it matches the model interface method for
 * method but takes no listener, leaving delivery of results to the implementation.
 */
package com.lorlaro.health.modules.performance.presenter;

import com.lorlaro.health.modules.performance.vo.request.PerformanceAnalysisRequest;
import com.lorlaro.health.modules.performance.vo.request.PracticeErrorAnalyzeRequest;
import com.lorlaro.health.modules.performance.vo.request.PracticeErrorQuestionAnalyzeRequest;

public interface IPerformanceAnalysisPresenter {

    /**
     * One request type serves test, self-exam and practice-record loads; in the model's
     * testResultAnalyze, paper_id decides the endpoint.
     */
    void testResultAnalyze(PerformanceAnalysisRequest request);

    void selfExamResultAnalyze(PerformanceAnalysisRequest request);

    void loadPracticeRecord(PerformanceAnalysisRequest request);

    void getPracticeErrorQuestionAnalyze(PracticeErrorQuestionAnalyzeRequest request);

    void getPracticeAllQuestionAnalyze(PracticeErrorQuestionAnalyzeRequest request);

    void getSimulationAllQuestionAnalyze(PracticeErrorQuestionAnalyzeRequest request);

    void getErrorAnalyze(PracticeErrorAnalyzeRequest request);
}
