/*
 * Network model with two GET calls, one for a clear-errors configuration and one for a question
 * list. Neither call takes parameters, and each result goes to the given TransactionListener.
 */
package com.lorlaro.health.modules.myLibrary.model;

import com.lorlaro.health.base.BaseModel;
import com.lorlaro.health.common.net.TransactionListener;
import com.lorlaro.health.common.net.URLs;

public class ClearErrorModelImpl extends BaseModel {

    public void getErrorConf(TransactionListener transactionListener) {
        get(URLs.artStudentDayClearConf, transactionListener);
    }

    public void getErrorQuesList(TransactionListener transactionListener) {

        get(URLs.artStudentRandErrQuestion, transactionListener);
    }
}
