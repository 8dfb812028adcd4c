/*
 * Bundles grade, semester, subject selector and paper range into a BaseRequest. The only
 * constructor sets all four, so none of them keeps a default value.
 */
package com.lorlaro.health.modules.main.vo.request;

import com.lorlaro.health.base.BaseRequest;

/**
 * 复习推荐--准确率
 */
public class GetReviewAvgRequest extends BaseRequest {

    public int grade ;//年级

    public int semester;//学期

    public  int stype;//区分音乐美术

    public  int paper_range;//区分课本与单元
    public GetReviewAvgRequest(int grade, int semester, int stype, int paper_range) {
        this.grade = grade;
        this.semester = semester;
        this.stype = stype;
        this.paper_range = paper_range;

    }
}
