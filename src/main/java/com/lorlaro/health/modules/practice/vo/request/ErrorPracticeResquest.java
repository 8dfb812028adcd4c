package com.lorlaro.health.modules.practice.vo.request;

import com.lorlaro.health.base.BaseRequest;

/**
 * Analysis of an error-question retest record (artStudentErrQuestionTestAnalyze): type selects
 * all, wrong or a single question (qid).
 */
public class ErrorPracticeResquest extends BaseRequest {
    public int type;
    public int record_id;
    public int qid;
}
