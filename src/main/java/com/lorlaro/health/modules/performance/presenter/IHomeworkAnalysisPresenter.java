/*
 * Contract the homework-analysis screen calls; each method starts one request and returns nothing,
 * so results must arrive some other way.
 */
package com.lorlaro.health.modules.performance.presenter;

import com.lorlaro.health.modules.performance.vo.request.HomeworkAnalysisRequest;
import com.lorlaro.health.modules.performance.vo.request.HomeworkErrorAnalysisRequest;
import com.lorlaro.health.modules.performance.vo.request.WeekHomeworkAnalysisRequest;

public interface IHomeworkAnalysisPresenter {
    void homeworkResultAnalyze(HomeworkAnalysisRequest request);

    /**
     * Lower-case here, while the model method it forwards to is capitalised.
     */
    void weekHomeworkResultAnalyze(WeekHomeworkAnalysisRequest request);

    void getHomeworkErrorQuestionAnalyze(HomeworkErrorAnalysisRequest request);

    void getHomeworkAllQuestionAnalyze(HomeworkErrorAnalysisRequest request);
}
