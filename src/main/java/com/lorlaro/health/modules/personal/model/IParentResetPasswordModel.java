/*
 * Contract for sending a parent password reset request; its request class comes from the request
 * package rather than vo.request.
 */
package com.lorlaro.health.modules.personal.model;

import com.lorlaro.health.common.net.TransactionListener;
import com.lorlaro.health.modules.personal.request.ParentResetPasswordRequest;

public interface IParentResetPasswordModel {
    void parentResetPassword(ParentResetPasswordRequest request, TransactionListener onTransactionListener);
}
