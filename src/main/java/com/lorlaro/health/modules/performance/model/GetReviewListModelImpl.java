/*
 * Model for the review list: the request and the caller's listener go to the inherited get call
 * against the review-list URL, and the reply arrives only through that listener.
 */
package com.lorlaro.health.modules.performance.model;

import com.lorlaro.health.base.BaseModel;
import com.lorlaro.health.common.net.TransactionListener;
import com.lorlaro.health.common.net.URLs;
import com.lorlaro.health.modules.performance.vo.request.GetReviewListRequest;

public class GetReviewListModelImpl extends BaseModel {

    public void getReviewList(GetReviewListRequest request, TransactionListener transactionListener) {
        get(URLs.artStudentReviewList, request, transactionListener);
    }
}
