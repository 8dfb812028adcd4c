/*
 * Callback pair reporting a share-statistics call's plain BaseResponse, or its failure.
 */
package com.lorlaro.health.modules.main.view;

import com.lorlaro.health.base.BaseResponse;
import com.lorlaro.health.base.IBaseView;

public interface IShareStatisticsView extends IBaseView {
    void shareSuccessCall(BaseResponse baseResponse);
    void shareError();
}
