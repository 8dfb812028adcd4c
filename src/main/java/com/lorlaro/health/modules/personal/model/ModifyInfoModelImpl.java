package com.lorlaro.health.modules.personal.model;

import com.lorlaro.health.base.BaseModel;
import com.lorlaro.health.base.IBaseView;
import com.lorlaro.health.common.net.TransactionListener;
import com.lorlaro.health.common.net.URLs;
import com.lorlaro.health.modules.personal.vo.request.ModifyInfo;

import java.util.LinkedHashMap;
import java.util.Map;

public class ModifyInfoModelImpl extends BaseModel implements IModifyInfoModel {
    public ModifyInfoModelImpl(IBaseView mView) {
        super(mView);
    }

    @Override
    public void modify(ModifyInfo request, TransactionListener onTransactionListener) {
        // Only the head image is sent: request.key goes out under head_img, and other ModifyInfo
        // fields are ignored. request must not be null.
        Map<String, String> params = new LinkedHashMap<>();
        params.put("head_img", request.key);
        get(URLs.artStudentSetInfo, params, onTransactionListener);
    }
}
