/*
 * Paged request filtered by time_type, with page starting at 1.
 */
package com.lorlaro.health.modules.eBook.vo;

import com.lorlaro.health.base.BaseRequest;

public class GetAppreciationRequest extends BaseRequest {

    public int time_type;
    public int page = 1;

}
