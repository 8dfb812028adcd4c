/*
 * Callbacks for the yearly growth detail: the view receives the decoded response or is told that
 * the request failed.
 */
package com.lorlaro.health.modules.myHomeWork.view;

import com.lorlaro.health.base.IBaseView;
import com.lorlaro.health.modules.myHomeWork.vo.response.GetGrowthYearDetailResponse;

public interface IGetGrowYearDetailView extends IBaseView{

    void getGrowDetailCallBack(GetGrowthYearDetailResponse response);

    void getGrowDetailError();
}
