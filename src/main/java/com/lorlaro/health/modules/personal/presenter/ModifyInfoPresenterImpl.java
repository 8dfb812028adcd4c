/*
 * Sends a ModifyInfo change through ModifyInfoModelImpl and hands the reply to IModifyInfoView.
 * Unlike several models in this package, that model is built with the view. On success the body is
 * deserialized into ModifyInfoResponse for modifyCallback, and on failure control goes straight to
 * the base listener.
 */
package com.lorlaro.health.modules.personal.presenter;

import com.lorlaro.health.base.BasePresenter;
import com.lorlaro.health.common.exception.NetWorkException;
import com.lorlaro.health.common.net.TransactionListener;
import com.lorlaro.health.modules.personal.model.IModifyInfoModel;
import com.lorlaro.health.modules.personal.model.ModifyInfoModelImpl;
import com.lorlaro.health.modules.personal.view.IModifyInfoView;
import com.lorlaro.health.modules.personal.vo.request.ModifyInfo;
import com.lorlaro.health.modules.personal.vo.response.ModifyInfoResponse;
import com.lorlaro.health.utils.JsonUtils;

public class ModifyInfoPresenterImpl extends BasePresenter<IModifyInfoView> implements IModifyInfoPresenter{

    private IModifyInfoModel iModifyInfoModel;

    public ModifyInfoPresenterImpl(IModifyInfoView mView) {
        super(mView);
    }

    @Override
    public void initModel() {
        iModifyInfoModel = new ModifyInfoModelImpl(mView);
    }

    @Override
    public void modify(ModifyInfo modifyInfo) {
        iModifyInfoModel.modify(modifyInfo, new TransactionListener(mView) {
            @Override
            public void onSuccess(String s) {
                mView.modifyCallback(JsonUtils.deserialize(s, ModifyInfoResponse.class));
            }

            @Override
            public void onFailure(NetWorkException e) {
                // This only delegates to the inherited handler, so a failure gets no view callback
                // beyond what the base listener does.
                super.onFailure(e);
            }
        });
    }
}
