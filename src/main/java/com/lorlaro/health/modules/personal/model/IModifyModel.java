/*
 * Contract for sending a ModifyPasswordRequest, with the reply passed to the given listener.
 */
package com.lorlaro.health.modules.personal.model;

import com.lorlaro.health.common.net.TransactionListener;
import com.lorlaro.health.modules.personal.vo.request.ModifyPasswordRequest;

public interface IModifyModel {
    void modify(ModifyPasswordRequest request, TransactionListener onTransactionListener);
}
