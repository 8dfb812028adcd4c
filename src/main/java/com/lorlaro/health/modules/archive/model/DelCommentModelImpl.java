/*
 * Deletes a comment by issuing a GET with the request to the delete-comment endpoint, and the
 * result arrives through the supplied listener.
 */
package com.lorlaro.health.modules.archive.model;

import com.lorlaro.health.base.BaseModel;
import com.lorlaro.health.common.net.TransactionListener;
import com.lorlaro.health.common.net.URLs;
import com.lorlaro.health.modules.archive.vo.DelCommentRequest;

public class DelCommentModelImpl extends BaseModel {
    public void delComment(DelCommentRequest request, TransactionListener listener){
        get(URLs.archivesDelComment, request, listener);
    }
}
