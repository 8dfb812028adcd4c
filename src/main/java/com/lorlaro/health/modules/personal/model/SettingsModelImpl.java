/*
 * Implements the settings actions as GET requests. Logout goes to the LOGOUT endpoint and
 * unsubscribe goes to the artStudentDelAccount endpoint. Each action reports to the listener it is
 * given.
 */
package com.lorlaro.health.modules.personal.model;

import com.lorlaro.health.base.BaseModel;
import com.lorlaro.health.common.net.TransactionListener;
import com.lorlaro.health.common.net.URLs;
import com.lorlaro.health.modules.personal.vo.request.LogoutRequest;
import com.lorlaro.health.modules.personal.vo.request.UnsubscribeRequest;

/**
 * No constructor is declared, so the no-argument BaseModel constructor is used and no view is
 * attached.
 */
public class SettingsModelImpl extends BaseModel implements ISettingsModel {
    @Override
    public void logout(LogoutRequest request, TransactionListener onTransactionListener) {
        get(URLs.LOGOUT, request, onTransactionListener);
    }

    @Override
    public void unsubscribe(UnsubscribeRequest request, TransactionListener onTransactionListener) {
        get(URLs.artStudentDelAccount, request, onTransactionListener);
    }
}
