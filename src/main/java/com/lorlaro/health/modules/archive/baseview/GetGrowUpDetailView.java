/*
 * Callbacks that deliver the grow-up detail response, or an argument-free signal that the request
 * failed.
 */
package com.lorlaro.health.modules.archive.baseview;

import com.lorlaro.health.base.IBaseView;
import com.lorlaro.health.modules.archive.vo.GrowUpDetailResponse;

public interface GetGrowUpDetailView extends IBaseView {
    void getGrowUpDetailCallBack(GrowUpDetailResponse response);

    void getGrowUpDetailCallBackError();
}
