package com.lorlaro.health.modules.archive.baseview;

import com.lorlaro.health.base.IBaseView;
import com.lorlaro.health.modules.archive.vo.StudentArchivesResponse;

/**
 * Archive list result: success gets the response, failure gets no details.
 */
public interface GetArchivesView extends IBaseView {
    void getArchivesCallBack(StudentArchivesResponse response);

    void getArchivesCallBackError();
}
