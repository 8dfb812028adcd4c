/*
 * Contract for loading error questions, with the result delivered asynchronously to a
 * TransactionListener.
 */
package com.lorlaro.health.modules.myLibrary.model;

import com.lorlaro.health.common.net.TransactionListener;
import com.lorlaro.health.modules.myLibrary.vo.request.GetErrorQeustionRequest;

public interface IErrorModel {

    void getErrorQuestion(GetErrorQeustionRequest request, TransactionListener transactionListener);
}
