/*
 * Contract for loading collected questions, with the result delivered asynchronously to a
 * TransactionListener.
 */
package com.lorlaro.health.modules.myLibrary.model;

import com.lorlaro.health.common.net.TransactionListener;
import com.lorlaro.health.modules.myLibrary.vo.GetQuestionCollectionRequest;

public interface ICollectionModel {

    void getQuestionCollection(GetQuestionCollectionRequest param, TransactionListener tansactionListener);
}
