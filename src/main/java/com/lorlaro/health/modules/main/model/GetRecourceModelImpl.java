/*
 * Fetches a resource with a GET to the resource URL, using the fields of a GetResourceRequest. The
 * reply is reported to a TransactionListener.
 */
package com.lorlaro.health.modules.main.model;

import com.lorlaro.health.base.BaseModel;
import com.lorlaro.health.common.net.TransactionListener;
import com.lorlaro.health.common.net.URLs;
import com.lorlaro.health.modules.main.vo.request.GetResourceRequest;

public class GetRecourceModelImpl extends BaseModel {
    /**
     * Sends the request's fields as parameters; the listener receives the outcome.
     */
    public void getRecource(GetResourceRequest request, TransactionListener listener) {
        get(URLs.artStudentGetResource, request, listener);
    }
}
