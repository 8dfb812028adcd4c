/*
 * Loads a student's growth archive info with a single GET to the growth-archives info endpoint,
 * passing the request and listener straight through.
 */
package com.lorlaro.health.modules.archive.model;

import com.lorlaro.health.base.BaseModel;
import com.lorlaro.health.common.net.TransactionListener;
import com.lorlaro.health.common.net.URLs;
import com.lorlaro.health.modules.archive.vo.StudentArchiversInfoRequest;

public class GetStudentArchivesModelImpl extends BaseModel {

    public void getStudentArchives2(StudentArchiversInfoRequest request, TransactionListener listener){
        get(URLs.artStudentGrowthArchiversInfo,request, listener);
    }

}
