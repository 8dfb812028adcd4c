/*
 * Sends the student-account compatibility check as a GET through BaseModel to
 * URLs.compatibleStudentAccount, handing on the caller's request and listener as they are.
 */
package com.lorlaro.health.modules.login.model;

import com.lorlaro.health.base.BaseModel;
import com.lorlaro.health.common.net.TransactionListener;
import com.lorlaro.health.common.net.URLs;
import com.lorlaro.health.modules.login.vo.request.CompatibleStudentAccountRequest;

public class CompatibleStudentAccountModelImpl extends BaseModel {

    public void compatibleStudentAccount(CompatibleStudentAccountRequest req , TransactionListener listener){
        get(URLs.compatibleStudentAccount,req,listener);
    }
}
