/*
 * Callbacks a homework-analysis screen gets: one success method for each kind of analysis reply,
 * and one shared error method for any failed request.
 */
package com.lorlaro.health.modules.performance.view;

import com.lorlaro.health.base.IBaseView;
import com.lorlaro.health.modules.performance.vo.response.HomeworkAllAnalysisResponse;
import com.lorlaro.health.modules.performance.vo.response.HomeworkAnalysisResponse;
import com.lorlaro.health.modules.performance.vo.response.HomeworkErrorAnalysisResponse;
import com.lorlaro.health.modules.performance.vo.response.WeekHomeWorkAnalysisResponse;

public interface IHomeworkAnalyzeView extends IBaseView{

    void homeworkResultAnalyzeCallback(HomeworkAnalysisResponse response);
    /**
     * The weekly result comes as an all-analysis response together with the Data object nested in
     * WeekHomeWorkAnalysisResponse.
     */
    void weekHomeworkResultAnalyzeCallback(HomeworkAllAnalysisResponse response, WeekHomeWorkAnalysisResponse.Data data);
    void getHomeworkErrorQuestionAnalyzeCallback(HomeworkErrorAnalysisResponse response);
    void getHomeworkAllQuestionAnalyzeCallback(HomeworkAllAnalysisResponse response);
    void getHomeworkAnalyzeError();
}
