package com.lorlaro.health.modules.practice.vo.request;

import com.lorlaro.health.base.BaseRequest;

/**
 * Request of artStudentDelErrQuestion: an error question answered right in the error-clearing
 * run, with the number of right answers the student set for clearing a question (del_time).
 */
public class DelErrorQuestionRequest extends BaseRequest {
    public String qid;
    public int del_time;
}
