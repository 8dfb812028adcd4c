/*
 * A request holding only a practice record id, built empty or with that id.
 */
package com.lorlaro.health.modules.performance.vo.request;

import com.lorlaro.health.base.BaseRequest;

public class PracticeErrorAnalyzeRequest extends BaseRequest {

    public int record_id;

    public PracticeErrorAnalyzeRequest() {
    }

    public PracticeErrorAnalyzeRequest( int record_id) {
        this.record_id = record_id;
    }
}
