/*
 * Callbacks for new archives, which take a NewStudentArchivesResponse on success and nothing on
 * error.
 */
package com.lorlaro.health.modules.archive.baseview;

import com.lorlaro.health.base.IBaseView;
import com.lorlaro.health.modules.archive.vo.NewStudentArchivesResponse;

public interface GetNewArchivesView extends IBaseView {
    void getArchivesCallBack(NewStudentArchivesResponse response);

    void getArchivesCallBackError();
}
