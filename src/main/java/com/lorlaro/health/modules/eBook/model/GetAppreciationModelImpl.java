/*
 * Issues the two appreciation-list requests: GetAppreciationList uses
 * URLs.artStudentAppreciationList and GetAppreciationNewList uses
 * URLs.artStudentAppreciationListNew, each forwarding its request object and listener to the
 * inherited get unchanged.
 */
package com.lorlaro.health.modules.eBook.model;

import com.lorlaro.health.base.BaseModel;
import com.lorlaro.health.common.net.TransactionListener;
import com.lorlaro.health.common.net.URLs;
import com.lorlaro.health.modules.eBook.vo.GetAppreciationNewRequest;
import com.lorlaro.health.modules.eBook.vo.GetAppreciationRequest;

/**
 * GetAppreciationPresenterImpl and GetAppreciationNewPresenterImpl each build a separate instance,
 * so the two list calls never share a model object.
 */
public class GetAppreciationModelImpl extends BaseModel {

    /**
     * 获取鉴赏列表
     * @param request
     * @param listener
     */
    public void GetAppreciationList(GetAppreciationRequest request, TransactionListener listener) {
        get(URLs.artStudentAppreciationList, request, listener);
    }

    /**
     * 获取鉴赏列表
     * @param request
     * @param listener
     */
    public void GetAppreciationNewList(GetAppreciationNewRequest request, TransactionListener listener) {
        get(URLs.artStudentAppreciationListNew, request, listener);
    }
}
