/*
 * Contract for sending a parent password change request; its request class comes from the request
 * package rather than vo.request.
 */
package com.lorlaro.health.modules.personal.model;

import com.lorlaro.health.common.net.TransactionListener;
import com.lorlaro.health.modules.personal.request.ParentChangePasswordRequest;

public interface IParentChangePasswordModel {
    void parentChangePassword(ParentChangePasswordRequest request, TransactionListener onTransactionListener);
}
