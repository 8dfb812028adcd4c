/*
 * Model that builds the query for each performance-analysis call and sends it with the inherited
 * get helper, passing the caller's TransactionListener through unchanged. Two calls build the
 * parameter map by hand and choose between the practice and test result endpoints. The
 * question-analysis calls derive the map from the request via getMapParams and choose the URL from
 * reqType; the last two send their request object whole to one shared endpoint.
 */
package com.lorlaro.health.modules.performance.model;

import com.lorlaro.health.base.BaseModel;
import com.lorlaro.health.base.IBaseView;
import com.lorlaro.health.common.enums.PracticeType;
import com.lorlaro.health.common.net.TransactionListener;
import com.lorlaro.health.common.net.URLs;
import com.lorlaro.health.modules.performance.vo.request.PerformanceAnalysisRequest;
import com.lorlaro.health.modules.performance.vo.request.PracticeErrorAnalyzeRequest;
import com.lorlaro.health.modules.performance.vo.request.PracticeErrorQuestionAnalyzeRequest;

import java.util.HashMap;
import java.util.Map;

public class PerformanceAnalysisModelImpl extends BaseModel implements IPerformanceAnalysisModel {
    public PerformanceAnalysisModelImpl(IBaseView view) {
        super(view);
    }

    @Override
    public void testResultAnalyze(PerformanceAnalysisRequest request, TransactionListener listener) {
        // Hand-built map: only student_id plus one of practice_id or paper_id is sent, so any
        // other request fields are dropped.
        Map<String, String> params = new HashMap<>();
        params.put("student_id", String.valueOf(request.student_id));
        // A paper_id equal to the string "-1" means no paper: for example paper_id "-1" with
        // practice_id 7 queries the practice result with practice_id=7, while paper_id "12"
        // queries the test result with paper_id=12 and ignores practice_id.
        if ("-1".equals(request.paper_id)) {
            params.put("practice_id", String.valueOf(request.practice_id));
            get(URLs.artStudentGetPracticeResult, params, listener);
        } else {
            params.put("paper_id", String.valueOf(request.paper_id));
            get(URLs.artStudentTestResult, params, listener);
        }

    }

    @Override
    public void loadPracticeRecord(PerformanceAnalysisRequest request, TransactionListener listener) {
        // Same parameters and endpoint as the paper_id "-1" branch of testResultAnalyze, without
        // checking paper_id.
        Map<String, String> params = new HashMap<>();
        params.put("student_id", String.valueOf(request.student_id));
        params.put("practice_id", String.valueOf(request.practice_id));
        get(URLs.artStudentGetPracticeResult, params, listener);
    }

    @Override
    public void getPracticeErrorQuestionAnalyze(PracticeErrorQuestionAnalyzeRequest request, TransactionListener listener) {
        String url = null;
        // The endpoint follows reqType: PRACTICE goes to the practice error-question analysis,
        // SIMULATION to the test one.
        if (request.reqType == PracticeType.PRACTICE) {
            url = URLs.artStudentPracticeErrQuestionAnalyze;
        } else if (request.reqType == PracticeType.SIMULATION) {
            url = URLs.artStudentTestErrQuestionAnalyze;
        }
        // reqType and m_student_id are always named to getMapParams; qid is named too only when it
        // is -1, the same rule the homework model applies, so a real question id is handled apart
        // from the -1 case.
        Map<String, String> requestParams = request.qid != -1 ? request.getMapParams("reqType", "m_student_id") : request.getMapParams("reqType", "qid", "m_student_id");
        get(url, requestParams, listener);
    }

    @Override
    public void getPracticeAllQuestionAnalyze(PracticeErrorQuestionAnalyzeRequest request, TransactionListener listener) {
        String url = null;
        if (request.reqType == PracticeType.PRACTICE) {
            url = URLs.artStudentPracticeErrQuestionAnalyze;
        } else if (request.reqType == PracticeType.SIMULATION) {
            url = URLs.artStudentTestErrQuestionAnalyze;
        }
        // Always names qid with reqType and m_student_id, matching the qid == -1 branch above
        // whatever qid holds.
        Map<String, String> requestParams = request.getMapParams("reqType", "qid", "m_student_id");
        get(url, requestParams, listener);
    }

    @Override
    public void getSimulationAllQuestionAnalyze(PracticeErrorQuestionAnalyzeRequest request, TransactionListener listener) {
        // Always hits the test endpoint and names only reqType and qid, so unlike the practice
        // calls m_student_id is not among the names passed.
        Map<String, String> requestParams = request.getMapParams("reqType", "qid");
        get(URLs.artStudentTestErrQuestionAnalyze, requestParams, listener);
    }

    /**
     * Passes the request object whole to get; selfExamResultAnalyze below uses the same endpoint
     * with a different request type.
     */
    @Override
    public void getErrorAnalyze(PracticeErrorAnalyzeRequest request, TransactionListener listener) {
        get(URLs.artStudentErrQuestionTestResultData, request, listener);
    }

    @Override
    public void selfExamResultAnalyze(PerformanceAnalysisRequest request, TransactionListener listener) {
        get(URLs.artStudentErrQuestionTestResultData, request, listener);
    }
}
