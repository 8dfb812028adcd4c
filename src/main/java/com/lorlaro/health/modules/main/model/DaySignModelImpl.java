/*
 * Issues the daily sign-in and full-sign reward calls. Each call hands one endpoint constant from
 * URLs and the caller's listener to the inherited get helper.
 */
package com.lorlaro.health.modules.main.model;

import com.lorlaro.health.base.BaseModel;
import com.lorlaro.health.common.net.TransactionListener;
import com.lorlaro.health.common.net.URLs;

public class DaySignModelImpl extends BaseModel {

    public void daySign(TransactionListener transactionListener) {
        get(URLs.SIGNDAY,transactionListener);
    }
    public void fullSignReward(TransactionListener transactionListener) {
        get(URLs.FULLSIGNREWARD,transactionListener);
    }
}
