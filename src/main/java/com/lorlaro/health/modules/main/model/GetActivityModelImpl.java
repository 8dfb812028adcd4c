/*
 * Requests the activity list with a GET to the activity-list URL, sending the fields of a
 * GetActivityRequest. The reply is reported to a TransactionListener.
 */
package com.lorlaro.health.modules.main.model;

import com.lorlaro.health.base.BaseModel;
import com.lorlaro.health.common.net.TransactionListener;
import com.lorlaro.health.common.net.URLs;
import com.lorlaro.health.modules.archive.vo.GetActivityRequest;

public class GetActivityModelImpl extends BaseModel {

    /**
     * The request object supplies the query parameters, and the listener receives the outcome.
     */
    public void getActivity(GetActivityRequest activityRequest, TransactionListener listener) {
        get(URLs.artStudentActivityList, activityRequest, listener);
    }

}
