/*
 * Callbacks for fetching the daily task list and claiming a task reward; each success method takes
 * the parsed response, and each error method takes nothing.
 */
package com.lorlaro.health.modules.main.view;

import com.lorlaro.health.base.IBaseView;
import com.lorlaro.health.modules.main.vo.response.DayTaskResponse;
import com.lorlaro.health.modules.main.vo.response.RewardResponse;

public interface IDayTaskView extends IBaseView {

    void getDayTaskCallback(DayTaskResponse response);

    void getDayTaskError();


    void getDayTaskRewardCallback(RewardResponse response);

    void getDayTaskRewardError();
}
