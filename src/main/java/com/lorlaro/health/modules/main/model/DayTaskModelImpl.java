/*
 * Fetches the day's tasks and claims the day-task reward, each with a parameterless GET to its own
 * fixed URL. Results are delivered to the caller's TransactionListener.
 */
package com.lorlaro.health.modules.main.model;

import com.lorlaro.health.base.BaseModel;
import com.lorlaro.health.common.net.TransactionListener;
import com.lorlaro.health.common.net.URLs;

public class DayTaskModelImpl extends BaseModel {
    public void dayTask(TransactionListener listener) {
        get(URLs.DAYTASK, listener);
    }

    /**
     * Uses the reward URL, not DAYTASK, and sends no request parameters.
     */
    public void getDayTaskReward(TransactionListener listener){
        get(URLs.DAYTASKREWARD, listener);
    }
}
