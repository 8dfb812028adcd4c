/*
 * Lets a view receive the question-and-answer response on success, or a notice with no arguments
 * when loading fails.
 */
package com.lorlaro.health.modules.personal.view;

import com.lorlaro.health.base.IBaseView;
import com.lorlaro.health.modules.personal.vo.response.QaDataResponse;

public interface IGetQaDataView extends IBaseView {
    void getQaDataCallBack(QaDataResponse qaDataResponse);

    void getQaDataError();
}
