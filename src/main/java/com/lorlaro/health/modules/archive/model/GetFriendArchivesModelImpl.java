/*
 * Loads friend archives by sending the request as a GET to the URLs.getNewStudentArchives
 * endpoint, with the answer delivered to the listener.
 */
package com.lorlaro.health.modules.archive.model;

import com.lorlaro.health.base.BaseModel;
import com.lorlaro.health.common.net.TransactionListener;
import com.lorlaro.health.common.net.URLs;
import com.lorlaro.health.modules.archive.vo.GetFriendArchivesRequest;

public class GetFriendArchivesModelImpl extends BaseModel {
    public void getFriendArchives(GetFriendArchivesRequest request, TransactionListener listener){
        get(URLs.getNewStudentArchives, request, listener);
    }
}
