/*
 * Two request methods that pass their request and listener to the inherited get, each with its own
 * URLs constant. Results come back only through the TransactionListener, so both methods return
 * nothing.
 */
package com.lorlaro.health.modules.simulation.model;

import com.lorlaro.health.base.BaseModel;
import com.lorlaro.health.common.net.TransactionListener;
import com.lorlaro.health.common.net.URLs;
import com.lorlaro.health.modules.simulation.vo.request.GetExamRequest;
import com.lorlaro.health.modules.simulation.vo.request.GetExamResourceRequest;

public class GetExamDataModelImpl extends BaseModel {
    public void getExamDataModel(GetExamRequest request, TransactionListener listener) {
        get(URLs.artStudentPackagePaper, request, listener);
    }

    public void getExamResourceModel(GetExamResourceRequest request, TransactionListener listener) {
        get(URLs.artStudentStartSystemPaper, request, listener);
    }
}
