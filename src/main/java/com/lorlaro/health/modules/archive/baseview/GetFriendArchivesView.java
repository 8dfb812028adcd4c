/*
 * Callbacks for a friend's archives, typed exactly like GetArchivesView with a
 * NewStudentArchivesResponse or an argument-free error.
 */
package com.lorlaro.health.modules.archive.baseview;

import com.lorlaro.health.base.IBaseView;
import com.lorlaro.health.modules.archive.vo.NewStudentArchivesResponse;

public interface GetFriendArchivesView extends IBaseView {
    void getArchivesCallBack(NewStudentArchivesResponse response);

    void getArchivesCallBackError();
}
