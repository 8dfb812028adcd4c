/*
 * Callbacks for a view that shows a growth ranking: one delivers the response and the other
 * reports an error.
 */
package com.lorlaro.health.modules.myHomeWork.view;

import com.lorlaro.health.base.IBaseView;
import com.lorlaro.health.modules.myHomeWork.vo.GetGrowthRankingResponse;

public interface IGetGrowRankingView extends IBaseView{

    void getGrowRankingCallBack(GetGrowthRankingResponse response);

    void getGrowRankingError();
}
