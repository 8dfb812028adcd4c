/*
 * Offers two GET calls for archive data: one whose endpoint the caller chooses, the other fixed to
 * the activity attendance endpoint.
 */
package com.lorlaro.health.modules.archive.model;

import com.lorlaro.health.base.BaseModel;
import com.lorlaro.health.common.net.TransactionListener;
import com.lorlaro.health.common.net.URLs;
import com.lorlaro.health.modules.archive.vo.GetActionJoinDetailRequest;
import com.lorlaro.health.modules.archive.vo.GetNewStudentArchivesRequest;

public class GetNewStudentArchivesModelImpl extends BaseModel {
    /**
     * The endpoint is whatever URL the caller passes, not a URLs constant, so the caller must
     * supply a valid one; the request is sent with it as given.
     */
    public void getNewStudentArchives(GetNewStudentArchivesRequest request,String url, TransactionListener listener){
        get(url, request, listener);
    }

    public void getActionJoinDetail(GetActionJoinDetailRequest request, TransactionListener listener){
        get(URLs.artStudentActivityAttendanceInfo, request, listener);
    }
}
