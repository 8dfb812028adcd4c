package com.lorlaro.health.modules.breakThrough.model;

import com.lorlaro.health.base.BaseModel;
import com.lorlaro.health.common.net.TransactionListener;
import com.lorlaro.health.common.net.URLs;
import com.lorlaro.health.modules.breakThrough.vo.request.UploadThroughResultRequest;

/**
 * Uploads a level result by handing the request and listener to the inherited get call with the
 * upload-result URL constant. The model has no fields of its own.
 */
public class UploadThroughResultModelImp extends BaseModel {


    public UploadThroughResultModelImp() {
    }

    public void uploadThroughResult(UploadThroughResultRequest request, TransactionListener listener){
        get(URLs.artStudentUploadThroughResult, request, listener);
    }


}
