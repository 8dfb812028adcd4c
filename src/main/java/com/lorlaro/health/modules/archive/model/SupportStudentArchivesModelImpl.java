/*
 * Records support for an archive by sending the request as a GET to the add-support endpoint, with
 * the listener receiving the reply.
 */
package com.lorlaro.health.modules.archive.model;

import com.lorlaro.health.base.BaseModel;
import com.lorlaro.health.common.net.TransactionListener;
import com.lorlaro.health.common.net.URLs;
import com.lorlaro.health.modules.archive.vo.SupportArchivesRequest;

public class SupportStudentArchivesModelImpl extends BaseModel {
    public void supportArchives(SupportArchivesRequest request, TransactionListener listener){
        get(URLs.artStudentArchivesAddSupport, request, listener);
    }
}
