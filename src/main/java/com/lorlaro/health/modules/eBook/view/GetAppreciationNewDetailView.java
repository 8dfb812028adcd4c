/*
 * Screen callbacks for the newer appreciation detail: one receives a GetAppreciationkNewResponse,
 * the other signals failure with no details.
 */
package com.lorlaro.health.modules.eBook.view;

import com.lorlaro.health.base.IBaseView;
import com.lorlaro.health.modules.eBook.vo.GetAppreciationkNewResponse;

public interface GetAppreciationNewDetailView extends IBaseView {
    void GetAppreciationNewDetailCallBack(GetAppreciationkNewResponse data);
    void GetAppreciationNewDetailError();
}
