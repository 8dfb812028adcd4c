/*
 * Receives WeChat payment results. initData creates the API object and hands it the launching
 * intent, and onNewIntent does the same for any later intent. onResp shows a toast for the result
 * code and then closes the activity.
 */
package com.lorlaro.health.wxapi;

import android.content.Intent;

import com.lorlaro.health.R;
import com.lorlaro.health.base.BaseActivity;
import com.lorlaro.health.utils.StringUtils;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

public class WXPayEntryActivity extends BaseActivity implements IWXAPIEventHandler {
	
	private static final String TAG = "MicroMsg.SDKSample.WXPayEntryActivity";
	private IWXAPI api;

	@Override
	protected void initData() {
		super.initData();
    	api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID");
		api.handleIntent(getIntent(), this);
    }

	@Override
	protected void initContentView() {
		setContentView(R.layout.pay_result);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Stores the new intent so that later getIntent calls return it instead of the first one.
		setIntent(intent);
        api.handleIntent(intent, this);
	}

	@Override
	public void onReq(BaseReq req) {
		
	}

	@Override
	public void onResp(BaseResp resp) {
		// Maps each known errCode to a toast and prefers the SDK's errStr when it is non-empty.
		// For example, -2 with an empty errStr shows 已取消 (cancelled); 0 means success and -1 a
		// failed request.
		switch (resp.errCode) {
				case 0:
					showToast(StringUtils.isEmpty(resp.errStr)?"支付成功":resp.errStr);
					break;
				case -1:
					showToast(StringUtils.isEmpty(resp.errStr)?"请求失败":resp.errStr);
					break;
				case -2:
					showToast(StringUtils.isEmpty(resp.errStr)?"已取消":resp.errStr);
					break;
				case -3:
					showToast(StringUtils.isEmpty(resp.errStr)?"支付失败":resp.errStr);
					break;
				case -4:
					showToast(StringUtils.isEmpty(resp.errStr)?"权限不足":resp.errStr);
					break;
				case -5:
					showToast(StringUtils.isEmpty(resp.errStr)?"不支持的操作":resp.errStr);
					break;
				// Unknown codes show nothing but still reach finish.
				default:
					break;
			}
		// Closes the activity after every response, whatever the code.
		finish();
	}

	@Override
	protected void initEvent() {

	}

	@Override
	public void initPresenter() {

	}
}
