/*
 * Paged list request in which state and time_type default to 0 and page starts at 1.
 */
package com.lorlaro.health.modules.eBook.vo;

import com.lorlaro.health.base.BaseRequest;

public class GetAppreciationNewRequest extends BaseRequest {

    public int state = 0;
    public int time_type;
    public int page = 1;
}
