/*
 * Fetches content for either an e-book or auxiliary material. Both methods take the same
 * GetBookDetailRequest type and differ only in the URLs constant passed to the inherited get:
 * artStudentTextbookContent or artStudentMaterialContent.
 */
package com.lorlaro.health.modules.eBook.model;

import com.lorlaro.health.base.BaseModel;
import com.lorlaro.health.common.net.TransactionListener;
import com.lorlaro.health.common.net.URLs;
import com.lorlaro.health.modules.eBook.vo.GetBookDetailRequest;

/**
 * The caller chooses the content kind by which method it calls, not by any field of the request.
 */
public class GetEBookDetailModelImpl extends BaseModel {

    /**
     * 获取电子书详情
     * @param request
     * @param listener
     */
    public void GetEBookDetailList(GetBookDetailRequest request, TransactionListener listener) {
        get(URLs.artStudentTextbookContent, request, listener);
    }
    /**
     * 获取辅助教材详情
     * @param request
     * @param listener
     */
    public void GetAuxiliaryDetailList(GetBookDetailRequest request, TransactionListener listener) {
        get(URLs.artStudentMaterialContent, request, listener);
    }
}
