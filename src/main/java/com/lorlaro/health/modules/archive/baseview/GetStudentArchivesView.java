/*
 * Callbacks that deliver the student archives info response, or an argument-free signal that
 * fetching it failed.
 */
package com.lorlaro.health.modules.archive.baseview;

import com.lorlaro.health.base.IBaseView;
import com.lorlaro.health.modules.archive.vo.StudentArchiversInfoResponse;

public interface GetStudentArchivesView extends IBaseView {
    void getStudentArchivesCallBack(StudentArchiversInfoResponse response);

    void getStudentArchivesCallBackError();
}
