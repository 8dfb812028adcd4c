/*
 * A request for homework error analysis by type, id and question id, plus homework and record ids;
 * the parent variant adds student and school ids.
 */
package com.lorlaro.health.modules.performance.vo.request;

import com.lorlaro.health.base.BaseRequest;

public class HomeworkErrorAnalysisRequest extends BaseRequest {
    public int type;
    public int id;
    /**
     * Starts at -1, so an object built with no arguments carries -1 unless a caller sets it; the
     * full constructor overwrites it.
     */
    public int qid = -1;
    public String homework_id;
    public String homework_record_id;

    public HomeworkErrorAnalysisRequest() {
    }

    public HomeworkErrorAnalysisRequest(int type, int id, int qid, String homework_id, String homework_record_id) {
        this.type = type;
        this.id = id;
        this.qid = qid;
        this.homework_id = homework_id;
        this.homework_record_id = homework_record_id;
    }
}
