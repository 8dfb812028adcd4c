/*
 * Uploads a textbook study record by sending the request as a GET.
 */
package com.lorlaro.health.modules.practice.model;

import com.lorlaro.health.base.BaseModel;
import com.lorlaro.health.common.net.TransactionListener;
import com.lorlaro.health.common.net.URLs;
import com.lorlaro.health.modules.practice.vo.request.UploadBookRequest;

public class UploadBookModelImpl extends BaseModel{
    /**
     * Uses get, not post, even though the call uploads a record.
     */
    public void uploadTextbookStudyRecord(UploadBookRequest request, TransactionListener listener) {
        get(URLs.artStudentUploadTextbookStudyRecord,request,listener);
    }
}
