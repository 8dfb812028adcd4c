/*
 * Contract for requesting configuration data, with the reply passed to the given listener.
 */
package com.lorlaro.health.modules.personal.model;

import com.lorlaro.health.common.net.TransactionListener;
import com.lorlaro.health.modules.personal.vo.request.GetCfgRequest;

public interface IGetCfgModel {
    void getCfg(GetCfgRequest request, TransactionListener onTransactionListener);
}
