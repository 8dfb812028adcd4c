/*
 * Routes two appreciation-detail lookups to the base model: each public method passes its request
 * and listener to the inherited get with a different URLs constant. Both methods are void, so the
 * caller gets the outcome only through the listener.
 */
package com.lorlaro.health.modules.eBook.model;

import com.lorlaro.health.base.BaseModel;
import com.lorlaro.health.common.net.TransactionListener;
import com.lorlaro.health.common.net.URLs;
import com.lorlaro.health.modules.eBook.vo.GetAppreciationDetailRequest;
import com.lorlaro.health.modules.eBook.vo.GetAppreciationNewDetailRequest;

/**
 * GetAppreciationDetailPresenterImpl and GetAppreciationNewDetailPresenterImpl each create their
 * own instance of this class.
 */
public class GetAppreciationDetailModelImpl extends BaseModel {

    /**
     * 获取鉴赏详情
     * @param request
     * @param listener
     */
    public void GetppreciationDetail(GetAppreciationDetailRequest request, TransactionListener listener) {
        get(URLs.artStudentTextbookDetail, request, listener);
    }
    /**
     * 获取鉴赏详情
     * @param request
     * @param listener
     */
    public void artStudentAppreciateInfo(GetAppreciationNewDetailRequest request, TransactionListener listener) {
        get(URLs.artStudentAppreciateInfo, request, listener);
    }
}
