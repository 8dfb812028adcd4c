/*
 * Handles logout and unsubscribe for ISettingsView, sending both requests through
 * SettingsModelImpl. Each call passes an anonymous TransactionListener whose onSuccess turns the
 * body into the matching response type and calls the view. The two listeners differ: logout's is
 * built without the view and overrides only onSuccess. Unsubscribe's gets the view, runs the base
 * onSuccess first and keeps the base onFailure.
 */
package com.lorlaro.health.modules.personal.presenter;

import com.lorlaro.health.base.BasePresenter;
import com.lorlaro.health.common.exception.NetWorkException;
import com.lorlaro.health.common.net.TransactionListener;
import com.lorlaro.health.modules.personal.model.ISettingsModel;
import com.lorlaro.health.modules.personal.model.SettingsModelImpl;
import com.lorlaro.health.modules.personal.view.ISettingsView;
import com.lorlaro.health.modules.personal.vo.request.LogoutRequest;
import com.lorlaro.health.modules.personal.vo.request.UnsubscribeRequest;
import com.lorlaro.health.modules.personal.vo.response.LogoutResponse;
import com.lorlaro.health.modules.personal.vo.response.UnsubscribeResponse;
import com.lorlaro.health.utils.JsonUtils;

public class SettingsPresenterImpl extends BasePresenter<ISettingsView> implements ISettingsPresenter{

    private ISettingsModel iSettingsModel;

    public SettingsPresenterImpl(ISettingsView mView) {
        super(mView);
    }

    @Override
    public void initModel() {
        iSettingsModel = new SettingsModelImpl();
    }

    @Override
    public void logout(LogoutRequest request) {
        iSettingsModel.logout(request, new TransactionListener() {
            @Override
            public void onSuccess(String s) {
                // Each call gives readResponse a new LogoutResponse together with the raw body.
                mView.logoutCallback(JsonUtils.readResponse(new LogoutResponse(), s));
            }
        });
    }

    @Override
    public void unsubscribe(UnsubscribeRequest request) {
        iSettingsModel.unsubscribe(request, new TransactionListener(mView) {
            @Override
            public void onSuccess(String s) {
                super.onSuccess(s);
                mView.unsubscribeCallback(JsonUtils.deserialize(s, UnsubscribeResponse.class));
            }

            @Override
            public void onFailure(NetWorkException e) {
                // This only defers to the inherited handler, so unsubscribe adds no view callback
                // of its own on failure.
                super.onFailure(e);
            }
        });
    }
}
