/*
 * Creates a student's self-made exam paper by posting the request.
 */
package com.lorlaro.health.modules.practice.model;

import com.lorlaro.health.base.BaseModel;
import com.lorlaro.health.common.net.TransactionListener;
import com.lorlaro.health.common.net.URLs;
import com.lorlaro.health.modules.practice.vo.request.CreatExamRequest;

public class CreateExamModelImpl extends BaseModel {
    /**
     * Despite its name, this posts to the self-exam-paper endpoint, not a homework one.
     */
    public void createHomework(CreatExamRequest request, TransactionListener listener) {
        post(URLs.artStudentCreateSelfExamPaper, request, listener);
    }
}
