/*
 * Screen callbacks that deliver a GetAppreciationResponse page on success or report an error with
 * no details.
 */
package com.lorlaro.health.modules.eBook.view;

import com.lorlaro.health.base.IBaseView;
import com.lorlaro.health.modules.eBook.vo.GetAppreciationResponse;

public interface GetAppreciationView extends IBaseView {
    void GetAppreciationCallBack(GetAppreciationResponse data);
    void GetAppreciationError();
}
