/*
 * Contract for loading a school list for a SchoolRequest, with results delivered to the listener.
 */
package com.lorlaro.health.modules.personal.model;

import com.lorlaro.health.common.net.TransactionListener;
import com.lorlaro.health.modules.personal.vo.request.SchoolRequest;

public interface IModifySchoolModel {
    void loadSchoolByCondition(SchoolRequest request, TransactionListener onTransactionListener);
}
