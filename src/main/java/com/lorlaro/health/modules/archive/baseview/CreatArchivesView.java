/*
 * Callbacks for creating archives, where success gets the base response and failure gets nothing.
 */
package com.lorlaro.health.modules.archive.baseview;

import com.lorlaro.health.base.CallbackBaseResponse;
import com.lorlaro.health.base.IBaseView;

public interface CreatArchivesView extends IBaseView {
    void creatSuccess(CallbackBaseResponse callbackBaseResponse);
    void creatFailure();
}
