/*
 * Fetches the daily task list and claims the daily task reward through DayTaskModelImpl, turning
 * each JSON reply into a response object for the IDayTaskView. initModel creates the model, and
 * both request methods reach it through that field, so initModel must run first. Each request
 * passes an anonymous TransactionListener whose onSuccess runs the base-class handling,
 * deserializes the string and calls one view callback.
 */
package com.lorlaro.health.modules.main.presenter;

import com.lorlaro.health.base.BasePresenter;
import com.lorlaro.health.common.exception.NetWorkException;
import com.lorlaro.health.common.net.TransactionListener;
import com.lorlaro.health.modules.main.model.DayTaskModelImpl;
import com.lorlaro.health.modules.main.view.IDayTaskView;
import com.lorlaro.health.modules.main.vo.response.DayTaskResponse;
import com.lorlaro.health.modules.main.vo.response.RewardResponse;
import com.lorlaro.health.utils.JsonUtils;

public class DayTaskPresenterImpl extends BasePresenter<IDayTaskView> {

    /**
     * Public and null until initModel assigns it; getDayTask and getDayTaskReward dereference it
     * with no check.
     */
    public DayTaskModelImpl mDayTaskModelImpl;

    public DayTaskPresenterImpl(IDayTaskView view) {
        super(view);
    }

    @Override
    public void initModel() {
        mDayTaskModelImpl=new DayTaskModelImpl();
    }

    public void getDayTask(){
        this.mDayTaskModelImpl.dayTask(new TransactionListener(){

            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                DayTaskResponse dayTaskResponse=JsonUtils.deserialize(result,DayTaskResponse.class);
                mView.getDayTaskCallback(dayTaskResponse);
            }

            @Override
            public void onFailure(NetWorkException error) {
                super.onFailure(error);
            }

        });
    }

    public void getDayTaskReward(){
        // Unlike the listener in getDayTask, this one is built with the view, and a failure also
        // reaches the view through getDayTaskRewardError.
        this.mDayTaskModelImpl.getDayTaskReward(new TransactionListener(mView){

            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                RewardResponse rewardResponse=JsonUtils.deserialize(result,RewardResponse.class);
                mView.getDayTaskRewardCallback(rewardResponse);
            }

            @Override
            public void onFailure(NetWorkException error) {
                super.onFailure(error);
                mView.getDayTaskRewardError();
            }
        });
    }

}
