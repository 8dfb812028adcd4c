/*
 * Callbacks a view implements to receive a growth-detail response, or to be told that the request
 * for it failed.
 */
package com.lorlaro.health.modules.myHomeWork.view;

import com.lorlaro.health.base.IBaseView;
import com.lorlaro.health.modules.myHomeWork.vo.response.GetGrowthDetailResponse;

public interface IGetGrowDetailView extends IBaseView{

    public void getGrowDetailCallBack(GetGrowthDetailResponse response);

    public void getGrowDetailError();
}
