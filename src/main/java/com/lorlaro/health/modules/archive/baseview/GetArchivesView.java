/*
 * Callbacks that deliver a NewStudentArchivesResponse or an argument-free error, with the same
 * methods as GetFriendArchivesView.
 */
package com.lorlaro.health.modules.archive.baseview;

import com.lorlaro.health.base.IBaseView;
import com.lorlaro.health.modules.archive.vo.NewStudentArchivesResponse;

public interface GetArchivesView extends IBaseView {
    void getArchivesCallBack(NewStudentArchivesResponse response);

    void getArchivesCallBackError();
}
