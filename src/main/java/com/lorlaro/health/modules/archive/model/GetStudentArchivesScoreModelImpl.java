/*
 * Retrieves the student's archive score with a GET to the score endpoint that sends no request
 * object, reporting through the listener.
 */
package com.lorlaro.health.modules.archive.model;

import com.lorlaro.health.base.BaseModel;
import com.lorlaro.health.common.net.TransactionListener;
import com.lorlaro.health.common.net.URLs;

public class GetStudentArchivesScoreModelImpl extends BaseModel {
    public void getStudentArchivesScore(TransactionListener listener){
        get(URLs.artStudentArchivesScore,  listener);
    }
}
