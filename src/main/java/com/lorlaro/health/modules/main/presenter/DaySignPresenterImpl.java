/*
 * Connects an IDaySignView to a DaySignModelImpl. Each public action starts a request through the
 * model with an anonymous TransactionListener. On success the listener deserializes the response
 * string into a typed response for the view's callback, and on failure it calls the view's error
 * hook. The model field stays null until initModel creates it, so both actions depend on that call
 * having happened first.
 */
package com.lorlaro.health.modules.main.presenter;

import com.lorlaro.health.base.BasePresenter;
import com.lorlaro.health.common.exception.NetWorkException;
import com.lorlaro.health.common.net.TransactionListener;
import com.lorlaro.health.modules.main.model.DaySignModelImpl;
import com.lorlaro.health.modules.main.view.IDaySignView;
import com.lorlaro.health.modules.main.vo.response.DaySignResponse;
import com.lorlaro.health.modules.main.vo.response.RewardResponse;
import com.lorlaro.health.utils.JsonUtils;

public class DaySignPresenterImpl extends BasePresenter<IDaySignView> {

    public DaySignModelImpl mDaySignModel;

    public DaySignPresenterImpl(IDaySignView view) {
        super(view);
    }

    @Override
    public void initModel() {
        mDaySignModel = new DaySignModelImpl();
    }

    /**
     * 每日签到
     */
    public void daySign() {
        // super.onSuccess and super.onFailure run before the view is notified, so any base
        // listener handling happens first.
        mDaySignModel.daySign(new TransactionListener() {
            @Override
            public void onSuccess(String s) {
                super.onSuccess(s);
                mView.daySignCallback(JsonUtils.deserialize(s,DaySignResponse.class));
            }

            @Override
            public void onFailure(NetWorkException e) {
                super.onFailure(e);
                mView.daySignError();
            }
        });
    }

    /**
     * 满签领取
     */
    public void fullSignReward() {
        mDaySignModel.fullSignReward(new TransactionListener() {
            @Override
            public void onSuccess(String s) {
                super.onSuccess(s);
                mView.fullSignRewardCallback(JsonUtils.deserialize(s,RewardResponse.class));
            }

            @Override
            public void onFailure(NetWorkException e) {
                super.onFailure(e);
                mView.fullSignRewardError();
            }
        });
    }

}
