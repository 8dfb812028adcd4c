/*
 * Response whose data is a list of SchoolBean items, set through any of three constructors.
 */
package com.lorlaro.health.modules.personal.vo.response;

import com.lorlaro.health.base.CallbackBaseResponse;
import com.lorlaro.health.modules.personal.beans.SchoolBean;

import java.util.List;

public class SchoolResponse extends CallbackBaseResponse {

    public List<SchoolBean> data;

    public SchoolResponse(String info, int status, List<SchoolBean> data) {
        super(info, status);
        this.data = data;
    }

    /**
     * Sets only data; info and status come from the superclass's no-argument constructor.
     */
    public SchoolResponse(List<SchoolBean> data) {
        this.data = data;
    }

    public SchoolResponse() {

    }
}
