/*
 * Loads the level list through the model and forwards the result to the view. A successful JSON
 * string is deserialized into a GetGameLevelListResponse for the success callback. A
 * NetWorkException reaches the error callback after the base listener's own handling. The model is
 * created in initModel, which must run before getGameLevelList.
 */
package com.lorlaro.health.modules.breakThrough.presenter;

import com.lorlaro.health.base.BasePresenter;
import com.lorlaro.health.common.exception.NetWorkException;
import com.lorlaro.health.common.net.TransactionListener;
import com.lorlaro.health.modules.breakThrough.model.GetGameLevelListModelImp;
import com.lorlaro.health.modules.breakThrough.view.GetGameLevelListView;
import com.lorlaro.health.modules.breakThrough.vo.request.GetGameLevelListRequest;
import com.lorlaro.health.modules.breakThrough.vo.response.GetGameLevelListResponse;
import com.lorlaro.health.utils.JsonUtils;

public class GetGameLevelListPresentImp extends BasePresenter<GetGameLevelListView> {
	public GetGameLevelListPresentImp(GetGameLevelListView iView) {
		super(iView);
	}
	/**
	 * Assigned only in initModel and null before it runs.
	 */
	GetGameLevelListModelImp modelImp;
	@Override
	public void initModel() {
		modelImp = new GetGameLevelListModelImp();
	}

	public void getGameLevelList(GetGameLevelListRequest request){
		modelImp.getGameLevelList(request, new TransactionListener(mView) {
			@Override
			public void onSuccess(String result) {
				super.onSuccess(result);
				mView.getGameLevelListCallBack(JsonUtils.deserialize(result, GetGameLevelListResponse.class));
			}

			@Override
			public void onFailure(NetWorkException t) {
				super.onFailure(t);
				mView.getGameLevelListError();
			}
		});
	}

}
