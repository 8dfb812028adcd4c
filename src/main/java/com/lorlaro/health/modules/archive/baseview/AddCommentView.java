/*
 * Callbacks for the result of adding a comment, where the error callback carries no details.
 */
package com.lorlaro.health.modules.archive.baseview;

import com.lorlaro.health.base.IBaseView;
import com.lorlaro.health.modules.archive.vo.AddCommentResponse;

public interface AddCommentView extends IBaseView {
    void addCommentCallBack(AddCommentResponse response);

    void addCommentCallBackError();
}
