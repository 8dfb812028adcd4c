/*
 * A request naming a homework and one of its records by string ids; ParentHomeworkAnalysisRequest
 * extends it with student and school ids.
 */
package com.lorlaro.health.modules.performance.vo.request;

import com.lorlaro.health.base.BaseRequest;

public class HomeworkAnalysisRequest extends BaseRequest {

    public String homework_id;
    public String homework_record_id;

    public HomeworkAnalysisRequest(String homework_id, String homework_record_id) {
        this.homework_id = homework_id;
        this.homework_record_id = homework_record_id;
    }
}
