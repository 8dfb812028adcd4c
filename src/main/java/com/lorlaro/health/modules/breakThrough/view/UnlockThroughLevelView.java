/*
 * Receives the outcome of the unlock request: the parsed response, or an error signal with no
 * details.
 */
package com.lorlaro.health.modules.breakThrough.view;

import com.lorlaro.health.base.IBaseView;
import com.lorlaro.health.modules.breakThrough.vo.response.UnlockLevelResponse;

public interface UnlockThroughLevelView extends IBaseView {
    void unlockLevelCallBack(UnlockLevelResponse response);

    void unlockLevelError();
}
