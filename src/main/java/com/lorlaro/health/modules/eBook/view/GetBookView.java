/*
 * Screen callbacks for the book list: success with a GetBookResponse, or a bare error.
 */
package com.lorlaro.health.modules.eBook.view;

import com.lorlaro.health.base.IBaseView;
import com.lorlaro.health.modules.eBook.vo.GetBookResponse;

public interface GetBookView extends IBaseView {
    void GetBookCallBack(GetBookResponse data);
    void GetBookError();
}
