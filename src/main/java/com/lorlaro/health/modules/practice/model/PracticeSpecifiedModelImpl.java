/*
 * Loads a set of special-topic questions by sending the request as a GET, with a view passed to
 * BaseModel at construction.
 */
package com.lorlaro.health.modules.practice.model;

import com.lorlaro.health.base.BaseModel;
import com.lorlaro.health.base.IBaseView;
import com.lorlaro.health.common.net.TransactionListener;
import com.lorlaro.health.common.net.URLs;
import com.lorlaro.health.modules.practice.vo.request.LoadSpecifiedPracticeRequest;

public class PracticeSpecifiedModelImpl extends BaseModel implements IPracticeSpecifiedModel{

    /**
     * Only forwards the view to BaseModel; this class keeps no state of its own.
     */
    public PracticeSpecifiedModelImpl(IBaseView iBaseView) {
        super(iBaseView);
    }

    @Override
    public void loadSpecifiedPractice(LoadSpecifiedPracticeRequest loadSpecifiedPracticeRequest, TransactionListener transactionListener) {
        get(URLs.artStudentSpecialQuestion,loadSpecifiedPracticeRequest,transactionListener);
    }
}
