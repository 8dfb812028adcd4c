/*
 * Holds one homework submission: the school, homework and record ids that name the attempt, and
 * the answers both as the delimited result string and as the score_result JSON, all set once by
 * the constructor.
 */
package com.lorlaro.health.modules.practice.vo.request;

import com.lorlaro.health.base.BaseRequest;

/**
 * Uploads the answers of a homework (artStudentHomeworkTestResult); result and score_result as
 * in PracticeSubmitRequest.
 */
public class HomeworkRequest extends BaseRequest {
    public int school_id;
    public String homework_id;
    public String homework_record_id;
    public String result;
    public String score_result;

    public HomeworkRequest(int school_id, String homework_id, String homework_record_id, String result, String score_result) {
        this.school_id = school_id;
        this.homework_id = homework_id;
        this.homework_record_id = homework_record_id;
        this.result = result;
        this.score_result = score_result;
    }
}
