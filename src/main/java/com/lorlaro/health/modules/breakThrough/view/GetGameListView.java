/*
 * Receives the outcome of the game list request, either a parsed response or an error notice.
 */
package com.lorlaro.health.modules.breakThrough.view;

import com.lorlaro.health.base.IBaseView;
import com.lorlaro.health.modules.breakThrough.vo.response.GetGameListResponse;

public interface GetGameListView extends IBaseView{

    void getGameListCallBack(GetGameListResponse response);

    void getGameListError();
}
