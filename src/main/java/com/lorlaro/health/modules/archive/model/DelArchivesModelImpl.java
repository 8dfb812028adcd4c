/*
 * Deletes an archive through a GET that carries the request to the delete endpoint, with success
 * or failure routed to the listener.
 */
package com.lorlaro.health.modules.archive.model;

import com.lorlaro.health.base.BaseModel;
import com.lorlaro.health.common.net.TransactionListener;
import com.lorlaro.health.common.net.URLs;
import com.lorlaro.health.modules.archive.vo.DelArchivesRequest;

public class DelArchivesModelImpl extends BaseModel {
    public void delArchive(DelArchivesRequest request, TransactionListener listener){
        get(URLs.archivesDelete, request, listener);
    }
}
