/*
 * A request with the mock-exam type, a record id and a question id, built either empty or with all
 * three values.
 */
package com.lorlaro.health.modules.performance.vo.request;

import com.lorlaro.health.base.BaseRequest;

public class GetErrorAnalysisRequest extends BaseRequest {
//  type	int	1：校园模考/2：自招模考
    public int type;
    public int record_id;
    public int qid;

    public GetErrorAnalysisRequest() {
    }

    public GetErrorAnalysisRequest(int type, int record_id, int qid) {
        this.type = type;
        this.record_id = record_id;
        this.qid = qid;
    }
}
