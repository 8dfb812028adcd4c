/*
 * Loads Q&A data with a GET to the getQaData endpoint; it implements no model interface, so
 * callers use the concrete class.
 */
package com.lorlaro.health.modules.personal.model;

import com.lorlaro.health.base.BaseModel;
import com.lorlaro.health.common.net.TransactionListener;
import com.lorlaro.health.common.net.URLs;
import com.lorlaro.health.modules.personal.vo.request.GetQaDataRequest;

public class GetQaDataModelImpl extends BaseModel {
    public void getQaData(GetQaDataRequest request, TransactionListener onTransactionListener) {
        get(URLs.getQaData, request, onTransactionListener);
    }
}
