/*
 * Callbacks that deliver the news response, or an argument-free error signal.
 */
package com.lorlaro.health.modules.archive.baseview;

import com.lorlaro.health.base.IBaseView;
import com.lorlaro.health.modules.archive.vo.GetNewsResponse;

public interface GetNewsView extends IBaseView {
    void getNewsViewCallBack(GetNewsResponse response);

    void getNewsViewError();
}
