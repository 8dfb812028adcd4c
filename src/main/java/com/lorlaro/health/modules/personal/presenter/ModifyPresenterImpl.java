/*
 * Changes a password for IModifyPasswordView. modify passes the ModifyPasswordRequest to the model
 * built in initModel. A listener tied to the view turns a successful body into a
 * ModifyPasswordResponse for modifyCallback.
 */
package com.lorlaro.health.modules.personal.presenter;

import com.lorlaro.health.base.BasePresenter;
import com.lorlaro.health.common.net.TransactionListener;
import com.lorlaro.health.modules.personal.model.IModifyModel;
import com.lorlaro.health.modules.personal.model.ModifyModelImpl;
import com.lorlaro.health.modules.personal.view.IModifyPasswordView;
import com.lorlaro.health.modules.personal.vo.request.ModifyPasswordRequest;
import com.lorlaro.health.modules.personal.vo.response.ModifyPasswordResponse;
import com.lorlaro.health.utils.JsonUtils;

public class ModifyPresenterImpl extends BasePresenter<IModifyPasswordView> implements IModifyPresenter{

    private IModifyModel iModifyModel;

    public ModifyPresenterImpl(IModifyPasswordView mView) {
        super(mView);
    }

    @Override
    public void initModel() {
        // This is the field's only assignment, and modify uses the field, so initModel must have
        // run before modify is called.
        iModifyModel = new ModifyModelImpl();
    }

    @Override
    public void modify(ModifyPasswordRequest request) {
        // Failures are left to the listener's default onFailure, which ends the view's progress
        // and shows the error.
        iModifyModel.modify(request, new TransactionListener(mView) {
            @Override
            public void onSuccess(String s ) {
                // Unlike GetCfgPresenterImpl, this does not call the base onSuccess before the
                // view gets the result.
                mView.modifyCallback(JsonUtils.readResponse(new ModifyPasswordResponse(), s));
            }
        });
    }
}
