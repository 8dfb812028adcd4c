/*
 * Contract for two calls: getYzm sends a GetYzmRequest and check sends a CheckYzmRequest, each
 * reporting through a TransactionListener.
 */
package com.lorlaro.health.modules.login.model;

import com.lorlaro.health.common.net.TransactionListener;
import com.lorlaro.health.modules.login.vo.request.CheckYzmRequest;
import com.lorlaro.health.modules.login.vo.request.GetYzmRequest;

public interface ILoginModel {
    void getYzm(GetYzmRequest request, TransactionListener listener);

    void check(CheckYzmRequest request, TransactionListener listener);
}
