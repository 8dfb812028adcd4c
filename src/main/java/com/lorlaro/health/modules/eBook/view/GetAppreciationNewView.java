/*
 * Screen callbacks for the newer appreciation list: a success method taking
 * GetAppreciationNewResponse and a parameterless error method.
 */
package com.lorlaro.health.modules.eBook.view;

import com.lorlaro.health.base.IBaseView;
import com.lorlaro.health.modules.eBook.vo.GetAppreciationNewResponse;

public interface GetAppreciationNewView extends IBaseView {
    void GetAppreciationCallBack(GetAppreciationNewResponse data);
    void GetAppreciationError();
}
