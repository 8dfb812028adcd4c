/*
 * Request for one textbook's details, keyed by textbook_id; the no-arg constructor leaves the id
 * at 0.
 */
package com.lorlaro.health.modules.eBook.vo;

import com.lorlaro.health.base.BaseRequest;

public class GetBookDetailRequest extends BaseRequest {
    public int textbook_id;

    public GetBookDetailRequest() {
    }

    public GetBookDetailRequest(int textbook_id) {
        this.textbook_id = textbook_id;
    }
}
