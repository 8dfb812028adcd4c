/*
 * Screen callbacks for a book operation, whose response carries nothing beyond BaseResponse.
 */
package com.lorlaro.health.modules.eBook.view;

import com.lorlaro.health.base.IBaseView;
import com.lorlaro.health.modules.eBook.vo.OperatingBookResponse;

public interface OperatingBookView extends IBaseView {
    void OperatingBookCallBack(OperatingBookResponse data);
    void OperatingBookError();
}
