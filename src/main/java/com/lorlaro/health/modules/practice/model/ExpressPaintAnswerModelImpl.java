/*
 * Uploads an answer to a drawing or expression question as a POST.
 */
package com.lorlaro.health.modules.practice.model;

import com.lorlaro.health.base.BaseModel;
import com.lorlaro.health.common.net.TransactionListener;
import com.lorlaro.health.common.net.URLs;
import com.lorlaro.health.modules.practice.vo.request.UploadPaintExpressAnswerRequest;

public class ExpressPaintAnswerModelImpl extends BaseModel {

    /**
     * Sends the whole request object to URLs.uploadQuestionAnswer through the inherited post
     * helper.
     */
    public void uploadQuestionAnswer(UploadPaintExpressAnswerRequest expressAnswer, TransactionListener listener){
        post(URLs.uploadQuestionAnswer,expressAnswer,listener);
    }
}
