/*
 * Callback contract for the exchange-power screen: one method receives the parsed unlock response,
 * and the other signals a failed request without any details.
 */
package com.lorlaro.health.modules.breakThrough.view;

import com.lorlaro.health.base.IBaseView;
import com.lorlaro.health.modules.breakThrough.vo.response.UnlockLevelResponse;

public interface ExchangePowerView extends IBaseView {
    void exchangePowerCallBack(UnlockLevelResponse response);
    void exchangePowerError();
}
