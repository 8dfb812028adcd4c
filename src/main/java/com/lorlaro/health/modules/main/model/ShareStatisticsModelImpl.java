/*
 * Records a share event with a GET to the share-statistics URL, sending a ShareStatisticsRequest.
 * The reply is passed to a TransactionListener.
 */
package com.lorlaro.health.modules.main.model;

import com.lorlaro.health.base.BaseModel;
import com.lorlaro.health.common.net.TransactionListener;
import com.lorlaro.health.common.net.URLs;
import com.lorlaro.health.modules.main.vo.request.ShareStatisticsRequest;

public class ShareStatisticsModelImpl extends BaseModel {

    /**
     * The request's fields become the GET parameters, and the listener receives the outcome.
     */
    public void shareStatistics(ShareStatisticsRequest request, TransactionListener listener) {
        get(URLs.shareStatistics, request, listener);
    }
}
