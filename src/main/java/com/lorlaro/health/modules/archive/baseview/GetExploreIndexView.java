/*
 * Callbacks that deliver the explore index response, or an argument-free signal that loading it
 * failed.
 */
package com.lorlaro.health.modules.archive.baseview;

import com.lorlaro.health.base.IBaseView;
import com.lorlaro.health.modules.archive.vo.GetExploreIndexResponse;

public interface GetExploreIndexView extends IBaseView {
    void getExploreIndexViewCallBack(GetExploreIndexResponse response);

    void getExploreIndexViewError();
}
