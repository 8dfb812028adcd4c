/*
 * Callbacks for supporting archives, with the response on success or an argument-free error
 * signal.
 */
package com.lorlaro.health.modules.archive.baseview;

import com.lorlaro.health.base.IBaseView;
import com.lorlaro.health.modules.archive.vo.SupportArchivesResponse;

public interface SupportArchivesView extends IBaseView {
    void supportArchivesCallBack(SupportArchivesResponse response);

    void supportArchivesCallBackError();
}
