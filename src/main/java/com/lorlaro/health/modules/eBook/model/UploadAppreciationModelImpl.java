/*
 * Forwards an UploadAppreciationRequest to URLs.artStudentUploadAppreciationResult through the
 * inherited get, the same call the sibling models use for their lookups. The method is void, so
 * results arrive only through the supplied listener.
 */
package com.lorlaro.health.modules.eBook.model;

import com.lorlaro.health.base.BaseModel;
import com.lorlaro.health.common.net.TransactionListener;
import com.lorlaro.health.common.net.URLs;
import com.lorlaro.health.modules.eBook.vo.UploadAppreciationRequest;

public class UploadAppreciationModelImpl extends BaseModel {

    /**
     * 提交鉴赏成果
     * @param request
     * @param listener
     */
    public void uploadAppreciation(UploadAppreciationRequest request, TransactionListener listener) {
        get(URLs.artStudentUploadAppreciationResult, request, listener);
    }
}
