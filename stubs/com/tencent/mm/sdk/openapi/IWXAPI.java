/*
 * Stand-in for the old WeChat SDK's IWXAPI, written for this app from its callers
 * (WXPayEntryActivity).
 */
package com.tencent.mm.sdk.openapi;

import android.content.Intent;

public interface IWXAPI {

    /**
     * Reads a WeChat answer out of intent and passes it to handler; false when the intent carries
     * none.
     */
    boolean handleIntent(Intent intent, IWXAPIEventHandler handler);
}
