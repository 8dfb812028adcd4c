/*
 * Carries the same selectors as the accuracy request, plus a question count and a unit string. All
 * of them are set through the single constructor, and unit is null if the caller passes null.
 */
package com.lorlaro.health.modules.main.vo.request;

import com.lorlaro.health.base.BaseRequest;

public class GetReviewQuestionRequest extends BaseRequest {

    public int grade ;//年级

    public int semester;//学期

    public int num;//题结果量

    public String unit;

    public  int stype;//区分音乐美术

    public  int paper_range;//区分课本与单元

    public GetReviewQuestionRequest(int grade, int semester, int num, String unit, int stype, int paper_range) {
        this.grade = grade;
        this.semester = semester;
        this.num = num;
        this.unit = unit;
        this.stype = stype;
        this.paper_range = paper_range;
    }
}
