/*
 * Request carrying a student_id and two strings, result and score_result; its only constructor
 * takes all three values.
 */
package com.lorlaro.health.modules.myLibrary.vo.request;

import com.lorlaro.health.base.BaseRequest;

public class SingleTestResultRequest extends BaseRequest {
    public int student_id;
    public String result,score_result;

    public SingleTestResultRequest(int student_id, String result, String score_result) {
        this.student_id = student_id;
        this.result = result;
        this.score_result = score_result;
    }
}
