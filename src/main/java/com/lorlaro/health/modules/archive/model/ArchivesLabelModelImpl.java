/*
 * Fetches the archive label list with a GET to the evaluation endpoint that sends no request
 * object, reporting to the given listener.
 */
package com.lorlaro.health.modules.archive.model;

import com.lorlaro.health.base.BaseModel;
import com.lorlaro.health.common.net.TransactionListener;
import com.lorlaro.health.common.net.URLs;

public class ArchivesLabelModelImpl extends BaseModel {
    public void getArchivesLabel(TransactionListener listener){
        get(URLs.artStudentArchivesEvaluationQuato, listener);
    }
}
