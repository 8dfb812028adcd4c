/*
 * Fetches the questions attached to a textbook by sending the request as a GET.
 */
package com.lorlaro.health.modules.practice.model;

import com.lorlaro.health.base.BaseModel;
import com.lorlaro.health.base.IBaseView;
import com.lorlaro.health.common.net.TransactionListener;
import com.lorlaro.health.common.net.URLs;
import com.lorlaro.health.modules.practice.vo.request.GetEBookTestRequest;

public class GetEBookTestModelImpl extends BaseModel{

    /**
     * Gives the view to BaseModel, unlike the model classes here built with the no-argument
     * constructor.
     */
    public GetEBookTestModelImpl(IBaseView iBaseView) {
        super(iBaseView);
    }

    public void getEBookTests(GetEBookTestRequest getEBookTestRequest, TransactionListener listener) {
        get(URLs.artStudentTextbookQuestion,getEBookTestRequest,listener);
    }
}
