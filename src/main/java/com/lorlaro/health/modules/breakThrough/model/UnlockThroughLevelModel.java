package com.lorlaro.health.modules.breakThrough.model;

import com.lorlaro.health.base.BaseModel;
import com.lorlaro.health.common.net.TransactionListener;
import com.lorlaro.health.common.net.URLs;
import com.lorlaro.health.modules.breakThrough.vo.UnLockChuanguanRequest;

/**
 * Unlocks a level by handing the unlock request and listener to the inherited get call with the
 * unlock URL constant. The model holds no fields of its own.
 */
public class UnlockThroughLevelModel extends BaseModel {


    public UnlockThroughLevelModel() {
    }

    public void unlockThroughLevel(UnLockChuanguanRequest request, TransactionListener listener) {
        get(URLs.artStudentUnlockThroughLevel, request, listener);
    }


}
