/*
 * Callbacks that receive the archives label response, or a detail-free signal that fetching it
 * failed.
 */
package com.lorlaro.health.modules.archive.baseview;

import com.lorlaro.health.base.IBaseView;
import com.lorlaro.health.modules.archive.vo.ArchivesLabelResponse;

public interface ArchivesLabelView extends IBaseView {
    void getArchivesLabelCallBack(ArchivesLabelResponse response);

    void getArchivesLabelCallBackError();
}
