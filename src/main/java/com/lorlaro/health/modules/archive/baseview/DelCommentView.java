/*
 * Callbacks for deleting a comment, where only the success path receives a response object.
 */
package com.lorlaro.health.modules.archive.baseview;

import com.lorlaro.health.base.IBaseView;
import com.lorlaro.health.modules.archive.vo.DelCommentResponse;

public interface DelCommentView extends IBaseView {
    void delCommentCallBack(DelCommentResponse response);

    void delCommentCallBackError();
}
