/*
 * Callbacks through which PerformanceAnalysisPresenterImpl gives parsed replies to the screen: one
 * success method for each kind of reply and two error methods.
 */
package com.lorlaro.health.modules.performance.view;

import com.lorlaro.health.base.IBaseView;
import com.lorlaro.health.modules.performance.vo.response.LoadPracticeRecordResponse;
import com.lorlaro.health.modules.performance.vo.response.PerformanceAnalysisResponse;
import com.lorlaro.health.modules.performance.vo.response.PracticeErrorQuestionAnalyzeResponse;
import com.lorlaro.health.modules.performance.vo.response.SimulationAllQuestionAnalyzeResponse;

public interface IPerformanceAnalysisView extends IBaseView{

    void testResultAnalyzeCallback(PerformanceAnalysisResponse response);
    void loadPracticeRecordCallback(LoadPracticeRecordResponse response);
    void getPracticeErrorQuestionAnalyzeCallback(PracticeErrorQuestionAnalyzeResponse response);
    /**
     * Uses the same response type as the error-question callback above.
     */
    void getPracticeAllQuestionAnalyzeCallback(PracticeErrorQuestionAnalyzeResponse response);
    void getSimulationAllQuestionAnalyzeCallback(SimulationAllQuestionAnalyzeResponse response);
    void getErrorAnalyzeCallback(LoadPracticeRecordResponse response);
    /**
     * Failures of every presenter request except the error analysis land here.
     */
    void getPerformanceAnalysisError();
    void getErrorAnalysisError();
}
