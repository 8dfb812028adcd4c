/*
 * A request holding only a review id, which must be supplied at construction.
 */
package com.lorlaro.health.modules.performance.vo.request;

import com.lorlaro.health.base.BaseRequest;

public class GetReviewResultRequest extends BaseRequest {

    public int review_id;//批阅id

    public GetReviewResultRequest(int review_id) {
        this.review_id = review_id;
    }
}
