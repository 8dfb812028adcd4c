/*
 * Callbacks for the level list request: the parsed response on success, or a bare error signal on
 * failure.
 */
package com.lorlaro.health.modules.breakThrough.view;

import com.lorlaro.health.base.IBaseView;
import com.lorlaro.health.modules.breakThrough.vo.response.GetGameLevelListResponse;

public interface GetGameLevelListView extends IBaseView{
	/**
	 * 成功回调 ui更新
	 */
	void getGameLevelListCallBack(GetGameLevelListResponse response);

	/**
	 * 失败
	 */
	void getGameLevelListError();
}
