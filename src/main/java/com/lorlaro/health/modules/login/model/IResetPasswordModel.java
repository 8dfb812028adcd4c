/*
 * Contract for resetting a password: reset sends a ResetPasswordRequest and reports through a
 * TransactionListener.
 */
package com.lorlaro.health.modules.login.model;

import com.lorlaro.health.common.net.TransactionListener;
import com.lorlaro.health.modules.login.vo.request.ResetPasswordRequest;

public interface IResetPasswordModel {
    void reset(ResetPasswordRequest request, TransactionListener listener);
}
