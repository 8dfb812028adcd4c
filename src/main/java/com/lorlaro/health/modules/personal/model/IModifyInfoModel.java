/*
 * Contract for sending a ModifyInfo change request, with the reply passed to the listener.
 */
package com.lorlaro.health.modules.personal.model;

import com.lorlaro.health.common.net.TransactionListener;
import com.lorlaro.health.modules.personal.vo.request.ModifyInfo;

public interface IModifyInfoModel {
    void modify(ModifyInfo request, TransactionListener onTransactionListener);
}
