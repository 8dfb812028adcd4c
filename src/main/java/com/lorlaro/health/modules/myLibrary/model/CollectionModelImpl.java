/*
 * Model that fetches collected questions with a GET to URLs.artStudentQuestionCollection, using
 * the request object as parameters and reporting through the listener.
 */
package com.lorlaro.health.modules.myLibrary.model;

import com.lorlaro.health.base.BaseModel;
import com.lorlaro.health.common.net.TransactionListener;
import com.lorlaro.health.common.net.URLs;
import com.lorlaro.health.modules.myLibrary.vo.GetQuestionCollectionRequest;

public class CollectionModelImpl extends BaseModel implements ICollectionModel {
    @Override
    public void getQuestionCollection(GetQuestionCollectionRequest param, TransactionListener transactionListener) {
        get(URLs.artStudentQuestionCollection, param, transactionListener);
    }
}
