/*
 * Screen callbacks for the home book feed, which reuse the GetBookCallBack name but take a
 * GetHomeBookResponse.
 */
package com.lorlaro.health.modules.eBook.view;

import com.lorlaro.health.base.IBaseView;
import com.lorlaro.health.modules.eBook.vo.GetHomeBookResponse;

public interface GetHomeBookView extends IBaseView {
    void GetBookCallBack(GetHomeBookResponse data);
    void GetBookError();
}
