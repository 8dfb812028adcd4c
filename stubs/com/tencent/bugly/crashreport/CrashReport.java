/*
 * Stand-in for Bugly's crash reporting, which sends crashes to Tencent's servers and can't be had
 * here: a plain stand-in that lets the app start. It keeps the app id it is given and reports
 * nothing.
 */
package com.tencent.bugly.crashreport;

import android.content.Context;

public class CrashReport {
    private static String appId;

    public static void initCrashReport(Context context, String appId, boolean isDebug) {
        CrashReport.appId = appId;
    }
}
