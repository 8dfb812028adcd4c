/*
 * Sends a ModifyPasswordRequest as a GET to the artStudentResetPassword endpoint, with the result
 * passed to the listener.
 */
package com.lorlaro.health.modules.personal.model;

import com.lorlaro.health.base.BaseModel;
import com.lorlaro.health.common.net.TransactionListener;
import com.lorlaro.health.common.net.URLs;
import com.lorlaro.health.modules.personal.vo.request.ModifyPasswordRequest;

public class ModifyModelImpl extends BaseModel implements IModifyModel {
    @Override
    public void modify(ModifyPasswordRequest request, TransactionListener onTransactionListener) {
        get(URLs.artStudentResetPassword, request, onTransactionListener);
    }
}
