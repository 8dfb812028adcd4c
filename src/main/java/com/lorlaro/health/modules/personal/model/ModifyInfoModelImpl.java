package com.lorlaro.health.modules.personal.model;

import com.lorlaro.health.base.BaseModel;
import com.lorlaro.health.base.IBaseView;
import com.lorlaro.health.common.net.TransactionListener;
import com.lorlaro.health.common.net.URLs;
import com.lorlaro.health.modules.personal.vo.request.ModifyInfo;

public class ModifyInfoModelImpl extends BaseModel implements IModifyInfoModel {
    public ModifyInfoModelImpl(IBaseView mView) {
        super(mView);
    }

    @Override
    public void modify(ModifyInfo request, TransactionListener onTransactionListener) {
        get(URLs.artStudentSetInfo, request, onTransactionListener);
    }
}
