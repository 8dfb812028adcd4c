/*
 * Callbacks for two label requests, one returning a GrowLabelResponse and one a
 * GrowAllLabelResponse, which share a single argument-free error callback that cannot tell which
 * request failed.
 */
package com.lorlaro.health.modules.archive.baseview;

import com.lorlaro.health.base.IBaseView;
import com.lorlaro.health.modules.archive.vo.GrowAllLabelResponse;
import com.lorlaro.health.modules.archive.vo.GrowLabelResponse;

public interface IGetLabelView extends IBaseView {
    void getLabelCallBack(GrowLabelResponse response);

    void getAllLabelCallBack(GrowAllLabelResponse response);

    void getLabelError();

}
