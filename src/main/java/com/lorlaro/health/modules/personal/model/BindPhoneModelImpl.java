/*
 * Sends a phone-binding request to a URL the caller supplies and reports the result to the given
 * listener.
 */
package com.lorlaro.health.modules.personal.model;

import com.lorlaro.health.base.BaseModel;
import com.lorlaro.health.base.IBaseView;
import com.lorlaro.health.common.net.TransactionListener;
import com.lorlaro.health.modules.personal.vo.request.BindPhoneRequest;

public class BindPhoneModelImpl extends BaseModel {
    public BindPhoneModelImpl(IBaseView mView) {
        super(mView);
    }


    public void bindPhone(String url, BindPhoneRequest request, TransactionListener onTransactionListener) {
        // This is the only model here that uses post instead of get.
        post(url, request, onTransactionListener);
    }
}
