/*
 * Request parameters for a paged list of test results for one student, with the exam type passed
 * in as text.
 */
package com.lorlaro.health.modules.performance.vo.request;

import com.lorlaro.health.base.BaseRequest;
import com.lorlaro.health.utils.StringUtils;

public class LoadTestResultRequest extends BaseRequest {
//  type	int	1：成绩列表/2：查看成绩
//  page	int	分页参数
//  student_id	int	学生id
    public int student_id;
    public int type;
    /**
     * Neither constructor sets time, so it stays 0 unless a caller assigns it.
     */
    public int time;
    public int page;
    public int exam_type;

    public LoadTestResultRequest(int student_id, int type, int page, String exam_type) {

        this.student_id = student_id;
        this.type = type;
        this.page = page;
        // When StringUtils.isEmpty reports the text empty, exam_type stays 0; "2" becomes 2, and
        // non-numeric text makes parseInt throw NumberFormatException.
        if (!StringUtils.isEmpty(exam_type)) {
            this.exam_type = Integer.parseInt(exam_type);
        }
    }

    public LoadTestResultRequest() {
    }
}
