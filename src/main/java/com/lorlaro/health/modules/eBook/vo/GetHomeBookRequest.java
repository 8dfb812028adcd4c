/*
 * Home book feed request by type and page; the no-arg constructor leaves both at 0.
 */
package com.lorlaro.health.modules.eBook.vo;

import com.lorlaro.health.base.BaseRequest;

public class GetHomeBookRequest extends BaseRequest {
    public int type;

    public GetHomeBookRequest(int type, int page) {
        this.type = type;
        this.page = page;
    }

    public int page;

    public GetHomeBookRequest() {
    }
}
