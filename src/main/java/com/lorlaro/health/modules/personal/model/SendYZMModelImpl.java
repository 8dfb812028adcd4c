/*
 * Sends a MobileSendMessageRequest as a GET to a URL the caller passes, so the endpoint is chosen
 * by the caller rather than fixed here.
 */
package com.lorlaro.health.modules.personal.model;

import com.lorlaro.health.base.BaseModel;
import com.lorlaro.health.base.IBaseView;
import com.lorlaro.health.common.net.TransactionListener;
import com.lorlaro.health.modules.personal.vo.request.MobileSendMessageRequest;

public class SendYZMModelImpl extends BaseModel {
    /**
     * The view is handed to BaseModel, unlike the models built with the no-argument constructor.
     */
    public SendYZMModelImpl(IBaseView mView) {
        super(mView);
    }

    public void sendYZM(String url, MobileSendMessageRequest request, TransactionListener
            onTransactionListener) {
        get(url, request, onTransactionListener);
    }
}
