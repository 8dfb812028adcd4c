/*
 * Sends an exchange-power request as a GET to the exchange URL through BaseModel. The result is
 * not returned; it reaches the caller's listener.
 */
package com.lorlaro.health.modules.breakThrough.model;

import com.lorlaro.health.base.BaseModel;
import com.lorlaro.health.common.net.TransactionListener;
import com.lorlaro.health.common.net.URLs;
import com.lorlaro.health.modules.breakThrough.vo.request.ExchangePowerRequest;

public class ExchangePowerModelImp extends BaseModel {
    public void exchangePower(ExchangePowerRequest request, TransactionListener listener){
        get(URLs.exchange,request,listener);
    }
}
