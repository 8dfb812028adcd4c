/*
 * Model that turns homework-analysis requests into GET calls through the inherited get helper,
 * handing each caller's TransactionListener through unchanged. Three of the four calls hit the
 * same error-question endpoint and differ only in what they send: the week call passes its request
 * object whole, while the two question calls build a parameter map from the request, with qid
 * handled differently.
 */
package com.lorlaro.health.modules.performance.model;

import com.lorlaro.health.base.BaseModel;
import com.lorlaro.health.base.IBaseView;
import com.lorlaro.health.common.net.TransactionListener;
import com.lorlaro.health.common.net.URLs;
import com.lorlaro.health.modules.performance.vo.request.HomeworkAnalysisRequest;
import com.lorlaro.health.modules.performance.vo.request.HomeworkErrorAnalysisRequest;
import com.lorlaro.health.modules.performance.vo.request.WeekHomeworkAnalysisRequest;

import java.util.Map;

public class HomeworkAnalysisModelImpl extends BaseModel implements IHomeworkAnalysisModel {
    public HomeworkAnalysisModelImpl(IBaseView view) {
        super(view);
    }

    @Override
    public void homeworkResultAnalyze(HomeworkAnalysisRequest request, TransactionListener listener) {
        get(URLs.artStudentHomeworkResultInfo, request, listener);
    }

    /**
     * Same endpoint as the two question-analysis calls below, but here the week request object is
     * passed whole rather than as a map.
     */
    @Override
    public void WeekHomeworkResultAnalyze(WeekHomeworkAnalysisRequest request, TransactionListener listener) {
        get(URLs.artStudentHomeworkErrorQuestionAnalyze, request, listener);
    }

    @Override
    public void getHomeworkErrorQuestionAnalyze(HomeworkErrorAnalysisRequest request, TransactionListener listener) {
        // When qid is -1 the name "qid" is given to getMapParams, as the all-questions call below
        // always does; any other qid gives an empty name instead, so a real question id and -1
        // yield differently built maps.
        Map<String, String> requestParams =request.qid!=-1?request.getMapParams(""):request.getMapParams("qid");
        get(URLs.artStudentHomeworkErrorQuestionAnalyze, requestParams, listener);
    }

    @Override
    public void getHomeworkAllQuestionAnalyze(HomeworkErrorAnalysisRequest request, TransactionListener listener) {
        // Always gives "qid" to getMapParams, so the map is built like the qid == -1 branch above,
        // whatever qid holds.
        Map<String, String> requestParams =request.getMapParams("qid");
        get(URLs.artStudentHomeworkErrorQuestionAnalyze, requestParams, listener);
    }
}
