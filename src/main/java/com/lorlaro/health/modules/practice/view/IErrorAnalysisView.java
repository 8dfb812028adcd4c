package com.lorlaro.health.modules.practice.view;

import com.lorlaro.health.base.IBaseView;
import com.lorlaro.health.modules.performance.vo.response.PracticeErrorQuestionAnalyzeResponse;

/**
 * Result of loading the analysis of an error-question retest.
 */
public interface IErrorAnalysisView extends IBaseView {
    void getErrorPracticeAnalysisCallBack(PracticeErrorQuestionAnalyzeResponse response);

    void getErrorPracticeAnalysisError();
}
