/*
 * Declares the single call that loads a specified practice set.
 */
package com.lorlaro.health.modules.practice.model;

import com.lorlaro.health.common.net.TransactionListener;
import com.lorlaro.health.modules.practice.vo.request.LoadSpecifiedPracticeRequest;

public interface IPracticeSpecifiedModel {
    void loadSpecifiedPractice(LoadSpecifiedPracticeRequest loadSpecifiedPracticeRequest, TransactionListener transactionListener);
}
