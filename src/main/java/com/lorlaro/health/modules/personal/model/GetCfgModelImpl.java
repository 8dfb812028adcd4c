/*
 * Fetches configuration by sending the GetCfgRequest as a GET to the GETCFG endpoint; the listener
 * receives the outcome.
 */
package com.lorlaro.health.modules.personal.model;

import com.lorlaro.health.base.BaseModel;
import com.lorlaro.health.common.net.TransactionListener;
import com.lorlaro.health.common.net.URLs;
import com.lorlaro.health.modules.personal.vo.request.GetCfgRequest;

public class GetCfgModelImpl extends BaseModel implements IGetCfgModel {
    @Override
    public void getCfg(GetCfgRequest request, TransactionListener onTransactionListener) {
        get(URLs.GETCFG, request, onTransactionListener);
    }
}
