/*
 * Loads labels for a growth archive by sending the request as a GET to the growth-archive detail
 * endpoint, answering via the listener.
 */
package com.lorlaro.health.modules.archive.model;

import com.lorlaro.health.base.BaseModel;
import com.lorlaro.health.common.net.TransactionListener;
import com.lorlaro.health.common.net.URLs;
import com.lorlaro.health.modules.archive.vo.GrowLabelRequest;

public class GetLabelModelImpl extends BaseModel {
    public void getLabel(GrowLabelRequest request, TransactionListener listener){
        get(URLs.artStudentGrowthArchiversDetail, request, listener);
    }
}
