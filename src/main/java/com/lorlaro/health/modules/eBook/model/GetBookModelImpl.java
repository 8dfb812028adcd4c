/*
 * Sends the e-book list requests: GetBookList goes to URLs.artStudentTextbooks and GetHomeBookList
 * goes to URLs.artStudentTextbooksIndex. Each hands its request and listener to the inherited get,
 * and results come back through the listener.
 */
package com.lorlaro.health.modules.eBook.model;

import com.lorlaro.health.base.BaseModel;
import com.lorlaro.health.common.net.TransactionListener;
import com.lorlaro.health.common.net.URLs;
import com.lorlaro.health.modules.eBook.vo.GetBookRequest;
import com.lorlaro.health.modules.eBook.vo.GetHomeBookRequest;

/**
 * Used by both GetBookPresenterImpl and GetHomeBookPresenterImpl, each with its own instance.
 */
public class GetBookModelImpl extends BaseModel {

    /**
     * 获取电子书列表
     * @param request
     * @param listener
     */
    public void GetBookList(GetBookRequest request, TransactionListener listener) {
        get(URLs.artStudentTextbooks, request, listener);
    }
    /**
     * 获取首页电子书列表
     * @param request
     * @param listener
     */
    public void GetHomeBookList(GetHomeBookRequest request, TransactionListener listener) {
        get(URLs.artStudentTextbooksIndex, request, listener);
    }
}
