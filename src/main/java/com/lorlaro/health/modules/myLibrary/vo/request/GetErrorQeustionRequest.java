/*
 * Request for error questions, with stype, student_id and page as public ints. They can be set
 * through the three-argument constructor or assigned directly after using the empty one.
 */
package com.lorlaro.health.modules.myLibrary.vo.request;

import com.lorlaro.health.base.BaseRequest;

public class GetErrorQeustionRequest extends BaseRequest {
    public int stype;
    public int student_id;
    public int page;

    public GetErrorQeustionRequest() {
    }

    public GetErrorQeustionRequest(int stype, int student_id, int page) {
        this.stype = stype;
        this.student_id = student_id;
        this.page = page;
    }
}
