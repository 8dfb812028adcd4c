/*
 * Fetches an archive's detail for the grow-up screen: the request goes as a GET to the
 * archives-detail endpoint and the listener receives the outcome.
 */
package com.lorlaro.health.modules.archive.model;

import com.lorlaro.health.base.BaseModel;
import com.lorlaro.health.common.net.TransactionListener;
import com.lorlaro.health.common.net.URLs;
import com.lorlaro.health.modules.archive.vo.GetGrowUpDetailRequest;

public class GetGrowUpDetailModelImpl extends BaseModel {
    public void getGrowUpDetail(GetGrowUpDetailRequest request, TransactionListener listener){
        get(URLs.getArchivesDetail,request,listener);
    }
}
