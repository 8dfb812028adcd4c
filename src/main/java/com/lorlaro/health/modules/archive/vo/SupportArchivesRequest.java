/*
 * Request pairing an evaluation_id with an integer state for SupportArchivesPresenterImpl. The
 * empty constructor leaves both at zero.
 */
package com.lorlaro.health.modules.archive.vo;

import com.lorlaro.health.base.BaseRequest;

public class SupportArchivesRequest extends BaseRequest{

    public int evaluation_id;
    public int state;

    public SupportArchivesRequest() {

    }
    public SupportArchivesRequest(int evaluation_id, int state) {
        this.evaluation_id = evaluation_id;
        this.state = state;
    }
}
