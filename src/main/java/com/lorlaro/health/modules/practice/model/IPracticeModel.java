/*
 * Declares the single call that loads a practice set.
 */
package com.lorlaro.health.modules.practice.model;

import com.lorlaro.health.common.net.TransactionListener;
import com.lorlaro.health.modules.practice.vo.request.LoadPracticesRequest;

public interface IPracticeModel {
    void loadPractices(LoadPracticesRequest loadPracticesRequest, TransactionListener transactionListener);
}
