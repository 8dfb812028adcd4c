/*
 * Loads one activity's detail by sending the request as a GET to the activity-detail endpoint,
 * answering through the supplied listener.
 */
package com.lorlaro.health.modules.archive.model;

import com.lorlaro.health.base.BaseModel;
import com.lorlaro.health.common.net.TransactionListener;
import com.lorlaro.health.common.net.URLs;
import com.lorlaro.health.modules.archive.vo.GetActivityDetailRequest;

public class GetActivityDetailModelImpl extends BaseModel {
    public void getActivityDetail(GetActivityDetailRequest request, TransactionListener listener){
        get(URLs.artStudentActivityDetail, request, listener);
    }
}
