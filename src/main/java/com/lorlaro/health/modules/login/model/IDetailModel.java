/*
 * Contract for registration: done takes a RegistRequest and reports through a TransactionListener.
 */
package com.lorlaro.health.modules.login.model;

import com.lorlaro.health.common.net.TransactionListener;
import com.lorlaro.health.modules.login.vo.request.RegistRequest;

public interface IDetailModel {
    void done(RegistRequest request, TransactionListener listener);
}
