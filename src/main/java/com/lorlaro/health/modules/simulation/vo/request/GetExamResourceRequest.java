package com.lorlaro.health.modules.simulation.vo.request;

import com.lorlaro.health.base.BaseRequest;

/**
 * Starts an exam paper (artStudentStartSystemPaper) and fetches its questions.
 */
public class GetExamResourceRequest extends BaseRequest {
    public String paper_id;
}
