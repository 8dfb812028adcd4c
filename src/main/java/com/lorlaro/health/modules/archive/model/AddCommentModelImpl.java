/*
 * Sends a new archive comment by posting the request body to the add-comment endpoint, and the
 * outcome reaches the caller's listener.
 */
package com.lorlaro.health.modules.archive.model;

import com.lorlaro.health.base.BaseModel;
import com.lorlaro.health.common.net.TransactionListener;
import com.lorlaro.health.common.net.URLs;
import com.lorlaro.health.modules.archive.vo.AddCommentRequest;

public class AddCommentModelImpl extends BaseModel {
    public void addComment(AddCommentRequest request, TransactionListener listener){
        post(URLs.artStudentAddArchivesComment, request, listener);
    }
}
