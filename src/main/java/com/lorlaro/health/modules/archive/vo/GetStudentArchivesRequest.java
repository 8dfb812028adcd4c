/*
 * Request holding only last_id, which stays zero when the no-argument constructor is used.
 */
package com.lorlaro.health.modules.archive.vo;

import com.lorlaro.health.base.BaseRequest;

/**
 * Description:获取 成长档案jsonData
 */
public class GetStudentArchivesRequest extends BaseRequest {
    public int last_id;


    public GetStudentArchivesRequest() {
    }

    public GetStudentArchivesRequest(int last_id) {
        this.last_id = last_id;
    }

}
