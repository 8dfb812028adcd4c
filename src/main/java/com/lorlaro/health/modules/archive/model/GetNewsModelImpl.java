/*
 * Fetches information articles by sending the request as a GET to the article endpoint, and the
 * listener receives the result.
 */
package com.lorlaro.health.modules.archive.model;

import com.lorlaro.health.base.BaseModel;
import com.lorlaro.health.common.net.TransactionListener;
import com.lorlaro.health.common.net.URLs;
import com.lorlaro.health.modules.archive.vo.GetNewsRequest;

public class GetNewsModelImpl extends BaseModel {
    public void getInformationArticle(GetNewsRequest request, TransactionListener listener){
        get(URLs.artStudentInformationArticle,request, listener);
    }
}
