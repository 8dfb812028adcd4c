/*
 * Loads a practice set by sending the request as a GET to the practice-question endpoint.
 */
package com.lorlaro.health.modules.practice.model;

import com.lorlaro.health.base.BaseModel;
import com.lorlaro.health.base.IBaseView;
import com.lorlaro.health.common.net.TransactionListener;
import com.lorlaro.health.common.net.URLs;
import com.lorlaro.health.modules.practice.vo.request.LoadPracticesRequest;

public class PracticeModelImpl extends BaseModel implements IPracticeModel{

    /**
     * The view is handed to BaseModel, which the inherited request helpers may use.
     */
    public PracticeModelImpl(IBaseView iBaseView) {
        super(iBaseView);
    }

    @Override
    public void loadPractices(LoadPracticesRequest loadPracticesRequest, TransactionListener transactionListener) {
        get(URLs.artStudentquestionPractice,loadPracticesRequest,transactionListener);
    }

}
