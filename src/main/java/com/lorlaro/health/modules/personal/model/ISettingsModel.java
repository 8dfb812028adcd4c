/*
 * Contract for two account actions, logout and unsubscribe. Each sends its own request type and
 * reports through the listener passed with it.
 */
package com.lorlaro.health.modules.personal.model;

import com.lorlaro.health.common.net.TransactionListener;
import com.lorlaro.health.modules.personal.vo.request.LogoutRequest;
import com.lorlaro.health.modules.personal.vo.request.UnsubscribeRequest;

public interface ISettingsModel {
    void logout(LogoutRequest request, TransactionListener onTransactionListener);

    void unsubscribe(UnsubscribeRequest request, TransactionListener onTransactionListener);
}
