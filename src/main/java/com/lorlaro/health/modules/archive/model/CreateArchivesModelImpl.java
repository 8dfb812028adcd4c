/*
 * Creates an archive by posting the request to the create endpoint; the outcome arrives through
 * the listener passed in, not as a return value.
 */
package com.lorlaro.health.modules.archive.model;

import com.lorlaro.health.base.BaseModel;
import com.lorlaro.health.common.net.TransactionListener;
import com.lorlaro.health.common.net.URLs;
import com.lorlaro.health.modules.archive.vo.CreateArchivesRequest;

public class CreateArchivesModelImpl extends BaseModel {
    public void createArchives(CreateArchivesRequest request, TransactionListener listener){
        post(URLs.artStudentCreateArchives, request, listener);
    }
}
