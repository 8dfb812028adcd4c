/*
 * Stand-in for the old WeChat SDK's BaseResp, written for this app from its callers
 * (WXPayEntryActivity): WeChat's answer, with its error code (0 success, -1 failed, -2 cancelled,
 * -3 sending failed, -4 refused, -5 unsupported) and error text.
 */
package com.tencent.mm.sdk.modelbase;

public class BaseResp {

    public int errCode;
    public String errStr;
}
