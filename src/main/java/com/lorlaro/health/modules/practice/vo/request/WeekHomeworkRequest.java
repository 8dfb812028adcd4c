/*
 * Holds one weekly homework submission: the homework, its record and the practice whose questions
 * were answered, as numeric ids, plus the answers as the result string and the score_result JSON,
 * all given to the constructor.
 */
package com.lorlaro.health.modules.practice.vo.request;

import com.lorlaro.health.base.BaseRequest;

/**
 * Uploads the answers of a weekly homework (artStudentHomeworkWeekTestResult); result and
 * score_result as in PracticeSubmitRequest.
 */
public class WeekHomeworkRequest extends BaseRequest {
    public int homework_id;
    public int homework_record_id;
    public int practice_id;
    public String result;
    public String score_result;

    public WeekHomeworkRequest(int homework_id, int homework_record_id, int practice_id, String result, String score_result) {
        this.homework_id = homework_id;
        this.homework_record_id = homework_record_id;
        this.practice_id = practice_id;
        this.result = result;
        this.score_result = score_result;
    }
}
