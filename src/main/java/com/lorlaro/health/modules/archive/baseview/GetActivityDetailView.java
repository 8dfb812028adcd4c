/*
 * Callbacks that deliver an activity detail response, or an argument-free signal when fetching it
 * failed.
 */
package com.lorlaro.health.modules.archive.baseview;

import com.lorlaro.health.base.IBaseView;
import com.lorlaro.health.modules.archive.vo.GetActivityDetailResponse;

public interface GetActivityDetailView extends IBaseView {
    void getDetailCallBack(GetActivityDetailResponse response);

    void getDetailCallBackError();
}
