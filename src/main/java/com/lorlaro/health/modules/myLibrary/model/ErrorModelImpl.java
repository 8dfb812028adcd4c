/*
 * Model that fetches error questions with a GET to URLs.artStudentErrQuestion, passing the request
 * object and reporting through the listener.
 */
package com.lorlaro.health.modules.myLibrary.model;

import com.lorlaro.health.base.BaseModel;
import com.lorlaro.health.common.net.TransactionListener;
import com.lorlaro.health.common.net.URLs;
import com.lorlaro.health.modules.myLibrary.vo.request.GetErrorQeustionRequest;

public class ErrorModelImpl extends BaseModel implements IErrorModel {

    @Override
    public void getErrorQuestion(GetErrorQeustionRequest request, TransactionListener transactionListener) {
        get(URLs.artStudentErrQuestion, request, transactionListener);
    }
}
