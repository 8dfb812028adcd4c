/*
 * Sends a CompatibleStudentNoRequest to URLs.compatibleBindSystemNo through BaseModel's get
 * helper, with the result delivered to the caller's TransactionListener.
 */
package com.lorlaro.health.modules.login.model;

import com.lorlaro.health.base.BaseModel;
import com.lorlaro.health.base.IBaseView;
import com.lorlaro.health.common.net.TransactionListener;
import com.lorlaro.health.common.net.URLs;
import com.lorlaro.health.modules.login.vo.request.CompatibleStudentNoRequest;

public class CompatibleStudentNoModelImpl extends BaseModel {

    /**
     * The view is handed straight to BaseModel's constructor.
     */
    public CompatibleStudentNoModelImpl(IBaseView view) {
        super(view);
    }

    public void compatibleStudentNo(CompatibleStudentNoRequest request, TransactionListener listener){
        get(URLs.compatibleBindSystemNo, request, listener);
    }
}
