/*
 * Request naming the evaluation_id of an archive entry to delete. The id is set by the constructor
 * or after the empty one.
 */
package com.lorlaro.health.modules.archive.vo;

import com.lorlaro.health.base.BaseRequest;

public class DelArchivesRequest extends BaseRequest{

    public int evaluation_id;


    public DelArchivesRequest() {

    }
    public DelArchivesRequest(int evaluation_id) {
        this.evaluation_id = evaluation_id;
    }
}
