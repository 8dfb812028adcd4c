/*
 * Stand-in for the old WeChat SDK's WXAPIFactory, written for this app from its callers
 * (WXPayEntryActivity). WeChat itself cannot be had here, so the IWXAPI made here only reads answers
 * from the intents that start the entry activity: an answer is the int extra
 * "_wxapi_baseresp_errcode" with the optional text extra "_wxapi_baseresp_errstr", as WeChat puts
 * them into the intent it sends back. No payment can be made here, so the answer is always unpaid:
 * a success code (0) is read as a failed payment (-1).
 */
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.Intent;

import com.tencent.mm.sdk.modelbase.BaseResp;

public class WXAPIFactory {

    private static final String EXTRA_ERR_CODE = "_wxapi_baseresp_errcode";
    private static final String EXTRA_ERR_STR = "_wxapi_baseresp_errstr";

    private WXAPIFactory() {
    }

    public static IWXAPI createWXAPI(Context context, String appId) {
        return new IWXAPI() {
            @Override
            public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
                if (intent == null || handler == null || !intent.hasExtra(EXTRA_ERR_CODE)) {
                    return false;
                }
                BaseResp resp = new BaseResp();
                resp.errCode = intent.getIntExtra(EXTRA_ERR_CODE, 0) == 0 ? -1 : intent.getIntExtra(EXTRA_ERR_CODE, 0);
                resp.errStr = intent.getStringExtra(EXTRA_ERR_STR);
                handler.onResp(resp);
                return true;
            }
        };
    }
}
