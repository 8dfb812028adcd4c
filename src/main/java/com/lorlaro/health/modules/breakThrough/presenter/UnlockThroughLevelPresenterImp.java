/*
 * Asks the server, through the model, to unlock a level and reports the outcome to the view. A
 * successful JSON reply becomes an UnlockLevelResponse for unlockLevelCallBack, and a
 * NetWorkException goes to unlockLevelError. initModel creates the model and must run before
 * unlockThroughLevel.
 */
package com.lorlaro.health.modules.breakThrough.presenter;

import com.lorlaro.health.base.BasePresenter;
import com.lorlaro.health.common.exception.NetWorkException;
import com.lorlaro.health.common.net.TransactionListener;
import com.lorlaro.health.modules.breakThrough.model.UnlockThroughLevelModel;
import com.lorlaro.health.modules.breakThrough.view.UnlockThroughLevelView;
import com.lorlaro.health.modules.breakThrough.vo.UnLockChuanguanRequest;
import com.lorlaro.health.modules.breakThrough.vo.response.UnlockLevelResponse;
import com.lorlaro.health.utils.JsonUtils;

public class UnlockThroughLevelPresenterImp extends BasePresenter<UnlockThroughLevelView> {
    /**
     * Private and set only by initModel, so it is null until then.
     */
    private UnlockThroughLevelModel model;

    public UnlockThroughLevelPresenterImp(UnlockThroughLevelView view) {
        super(view);
    }

    @Override
    public void initModel() {
        model = new UnlockThroughLevelModel();
    }

    public void unlockThroughLevel(UnLockChuanguanRequest data) {
        model.unlockThroughLevel(data, new TransactionListener() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                // The super call comes first, so the base listener's success handling is done
                // before the view reacts to the parsed response.
                mView.unlockLevelCallBack(JsonUtils.deserialize(result, UnlockLevelResponse.class));
            }

            @Override
            public void onFailure(NetWorkException t) {
                super.onFailure(t);
                mView.unlockLevelError();
            }
        });
    }
}
