/*
 * Wraps four GET requests, each sent to its own URLs endpoint, and hands the raw reply to the
 * caller's TransactionListener. The presenters each create one instance in initModel and parse the
 * reply themselves. The advice call and the record call share GetHealthAdviseRequest as their
 * parameter object.
 */
package com.lorlaro.health.modules.health.model;

import com.lorlaro.health.base.BaseModel;
import com.lorlaro.health.common.net.TransactionListener;
import com.lorlaro.health.common.net.URLs;
import com.lorlaro.health.modules.health.request.GetHealthAdviseRequest;
import com.lorlaro.health.modules.health.request.GetHealthInfoRequest;

public class GetHealthModel extends BaseModel {
    /**
     *  查看单个体检项目详情
     */
    public void getHealthInfo(GetHealthInfoRequest request, TransactionListener listener) {
        get(URLs.artStudentHealthProjectInfo, request, listener);
    }


    /**
     * Uses the overload of get that takes no request object, so this call carries no request
     * parameters of its own.
     */
    public void getHealthList( TransactionListener listener){
        get(URLs.artStudentHealthProjectList, listener);
    }


    public void getHealthAdviceList(GetHealthAdviseRequest request, TransactionListener listener){
        get(URLs.artStudentHealthUnnormalAdvice, request, listener);
    }

    public void getHealthResultList(GetHealthAdviseRequest request, TransactionListener listener){
        get(URLs.artStudentHealthRecordInfo, request, listener);
    }


}
