/*
 * Contract for sending a LoginRequest, with the outcome reported through a TransactionListener.
 */
package com.lorlaro.health.modules.login.model;

import com.lorlaro.health.common.net.TransactionListener;
import com.lorlaro.health.modules.login.vo.request.LoginRequest;

public interface IDoLoginModel {
    void login(LoginRequest request, TransactionListener listener);
}
