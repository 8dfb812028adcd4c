/*
 * Requests the explore index data with a GET that takes no request object, and the reply is
 * reported to the listener.
 */
package com.lorlaro.health.modules.archive.model;

import com.lorlaro.health.base.BaseModel;
import com.lorlaro.health.common.net.TransactionListener;
import com.lorlaro.health.common.net.URLs;

public class GetExploreIndexModelImpl extends BaseModel {
    public void getExploreIndex(TransactionListener listener){
        get(URLs.artStudentExploreIndex,  listener);
    }
}
