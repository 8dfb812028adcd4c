/*
 * Callbacks a screen implements to receive an appreciation detail response or a bare error signal.
 */
package com.lorlaro.health.modules.eBook.view;

import com.lorlaro.health.base.IBaseView;
import com.lorlaro.health.modules.eBook.vo.GetAppreciationkResponse;

public interface GetAppreciationDetailView extends IBaseView {
    void GetAppreciationDetailCallBack(GetAppreciationkResponse data);
    void GetAppreciationDetailError();
}
