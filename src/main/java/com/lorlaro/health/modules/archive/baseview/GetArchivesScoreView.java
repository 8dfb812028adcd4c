/*
 * Callbacks that deliver the student archives score response, or an argument-free error signal.
 */
package com.lorlaro.health.modules.archive.baseview;

import com.lorlaro.health.base.IBaseView;
import com.lorlaro.health.modules.archive.vo.StudentArchivesScoreResponse;

public interface GetArchivesScoreView extends IBaseView {
    void getArchivesCallBack(StudentArchivesScoreResponse response);

    void getArchivesCallBackError();
}
