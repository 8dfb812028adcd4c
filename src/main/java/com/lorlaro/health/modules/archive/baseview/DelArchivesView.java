/*
 * Callbacks for deleting archives, where the error variant passes no response or cause.
 */
package com.lorlaro.health.modules.archive.baseview;

import com.lorlaro.health.base.IBaseView;
import com.lorlaro.health.modules.archive.vo.DelArchivesResponse;

public interface DelArchivesView extends IBaseView {
    void delArchivesCallBack(DelArchivesResponse response);

    void delArchivesError();
}
