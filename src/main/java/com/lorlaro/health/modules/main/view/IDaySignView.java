/*
 * Callbacks for two separate requests, a daily sign result and a full-sign reward, each paired
 * with its own parameterless error method.
 */
package com.lorlaro.health.modules.main.view;

import com.lorlaro.health.base.IBaseView;
import com.lorlaro.health.modules.main.vo.response.DaySignResponse;
import com.lorlaro.health.modules.main.vo.response.RewardResponse;

public interface IDaySignView extends IBaseView {

    void daySignCallback(DaySignResponse response);

    void daySignError();

    void fullSignRewardCallback(RewardResponse response);

    void fullSignRewardError();
}
