/*
 * Sends one OperatingBookRequest to URLs.artStudentCollectTextbook through the inherited get, and
 * the listener receives the outcome; this is the model behind OperatingBookPresenterImpl.
 */
package com.lorlaro.health.modules.eBook.model;

import com.lorlaro.health.base.BaseModel;
import com.lorlaro.health.common.net.TransactionListener;
import com.lorlaro.health.common.net.URLs;
import com.lorlaro.health.modules.eBook.vo.OperatingBookRequest;

public class OperatingBookModelImpl extends BaseModel {

    /**
     * 操作电子书
     * @param request
     * @param listener
     */
    public void OperatingBook(OperatingBookRequest request, TransactionListener listener) {
        get(URLs.artStudentCollectTextbook, request, listener);
    }
}
