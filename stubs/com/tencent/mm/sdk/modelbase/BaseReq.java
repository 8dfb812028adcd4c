/*
 * Stand-in for the old WeChat SDK's BaseReq, written for this app from its callers (wxapi): a request
 * that WeChat would send to the app. The stand-in IWXAPI never receives one.
 */
package com.tencent.mm.sdk.modelbase;

public class BaseReq {
}
