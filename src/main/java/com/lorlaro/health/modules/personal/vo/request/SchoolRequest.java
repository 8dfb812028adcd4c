/*
 * Wraps the search text for a school lookup; the empty constructor leaves it null.
 */
package com.lorlaro.health.modules.personal.vo.request;

import com.lorlaro.health.base.BaseRequest;

public class SchoolRequest extends BaseRequest {
    public String search_key;

    public SchoolRequest(String search_key) {
        this.search_key = search_key;
    }

    public SchoolRequest() {

    }
}
