package com.lorlaro.health.modules.practice.vo.request;

import com.lorlaro.health.base.BaseRequest;

/**
 * Uploads the picture answer of a painting-expression question (artStudentUploadQuestionAnswer):
 * paper, question and the uploaded image path.
 */
public class UploadPaintExpressAnswerRequest extends BaseRequest {
    public String paper_id;
    public String qid;
    public String upload_answer;
}
