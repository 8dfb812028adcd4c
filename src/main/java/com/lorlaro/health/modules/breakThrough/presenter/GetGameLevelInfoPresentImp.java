/*
 * Requests level info through the model and routes the answer to the view. The listener turns a
 * successful JSON string into a GetGameLevelInfoResponse for the success callback, and turns a
 * NetWorkException into the error callback. initModel has to set the model before
 * getThroughLevelInfo is called.
 */
package com.lorlaro.health.modules.breakThrough.presenter;

import com.lorlaro.health.base.BasePresenter;
import com.lorlaro.health.common.exception.NetWorkException;
import com.lorlaro.health.common.net.TransactionListener;
import com.lorlaro.health.modules.breakThrough.model.GetGameLevelInfoModelImp;
import com.lorlaro.health.modules.breakThrough.view.GetGameLevelInfoView;
import com.lorlaro.health.modules.breakThrough.vo.request.GetGameLevelInfoRequest;
import com.lorlaro.health.modules.breakThrough.vo.response.GetGameLevelInfoResponse;
import com.lorlaro.health.utils.JsonUtils;

public class GetGameLevelInfoPresentImp extends BasePresenter<GetGameLevelInfoView> {
	public GetGameLevelInfoPresentImp(GetGameLevelInfoView iView) {
		super(iView);
	}

	/**
	 * Set only by initModel, so calling getThroughLevelInfo before then dereferences null.
	 */
	GetGameLevelInfoModelImp modelImp;

	@Override
	public void initModel() {
		modelImp = new GetGameLevelInfoModelImp();
	}

	public void getThroughLevelInfo(GetGameLevelInfoRequest request){
		modelImp.getThroughLevelInfo(request, new TransactionListener(mView) {
			@Override
			public void onSuccess(String result) {
				// The base listener's success handling runs first, and only then does the view get
				// the deserialized response.
				super.onSuccess(result);
				mView.getGameLevelInfoCallBack(JsonUtils.deserialize(result, GetGameLevelInfoResponse.class));
			}

			@Override
			public void onFailure(NetWorkException t) {
				super.onFailure(t);
				mView.getGameLevelInfoError();
			}
		});
	}
}
