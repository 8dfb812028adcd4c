/*
 * Request body carrying a single integer type, set through the constructor.
 */
package com.lorlaro.health.modules.archive.vo;

import com.lorlaro.health.base.BaseRequest;

public class AcademicRecordRequest extends BaseRequest {
    public int type;


    public AcademicRecordRequest(int type) {
        this.type = type;
    }
}
