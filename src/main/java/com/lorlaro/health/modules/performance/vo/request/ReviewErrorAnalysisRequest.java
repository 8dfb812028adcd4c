/*
 * A review error analysis request with a type, a string id and an optional question id.
 */
package com.lorlaro.health.modules.performance.vo.request;

import com.lorlaro.health.base.BaseRequest;

public class ReviewErrorAnalysisRequest extends BaseRequest {

    public int type;
    public String id;
    public String qid;

    /**
     * This form leaves qid null; use the three-argument form to send one.
     */
    public ReviewErrorAnalysisRequest(int type, String id) {
        this.type = type;
        this.id = id;
    }

    public ReviewErrorAnalysisRequest(int type, String id, String qid) {
        this.type = type;
        this.id = id;
        this.qid = qid;
    }
}
