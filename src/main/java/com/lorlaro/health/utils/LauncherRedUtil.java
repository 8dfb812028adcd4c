package com.lorlaro.health.utils;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;

import com.lorlaro.utils.MyLogUtil;

/**
 * The unread count on the app's launcher icon. Android has no common badge interface, so the
 * count goes to the launchers that take one: the badge broadcast of Samsung, LG, Sony and others,
 * and Huawei's launcher provider. Elsewhere the launcher shows a dot for unread notifications of
 * its own accord.
 */
public class LauncherRedUtil {

    private static final String TAG = "LauncherRedUtil";

    private static volatile LauncherRedUtil instance;

    private LauncherRedUtil() {
    }

    public static LauncherRedUtil getLauncherRedUtil() {
        if (instance == null) {
            synchronized (LauncherRedUtil.class) {
                if (instance == null) {
                    instance = new LauncherRedUtil();
                }
            }
        }
        return instance;
    }

    /**
     * Shows count on the launcher icon; 0 or less clears it.
     */
    public static void setLauncherRed(int count, Context context) {
        if (context == null) {
            return;
        }
        Context appContext = context.getApplicationContext();
        int badge = Math.max(count, 0);
        String launcherClass = getLauncherClassName(appContext);
        if (launcherClass == null) {
            return;
        }
        String packageName = appContext.getPackageName();

        Intent intent = new Intent("android.intent.action.BADGE_COUNT_UPDATE");
        intent.putExtra("badge_count", badge);
        intent.putExtra("badge_count_package_name", packageName);
        intent.putExtra("badge_count_class_name", launcherClass);
        appContext.sendBroadcast(intent);

        if (isHuawei()) {
            try {
                Bundle extra = new Bundle();
                extra.putString("package", packageName);
                extra.putString("class", launcherClass);
                extra.putInt("badgenumber", badge);
                appContext.getContentResolver().call(Uri.parse("content://com.huawei.android.launcher.settings/badge/"),
                        "change_badge", null, extra);
            } catch (Exception e) {
                MyLogUtil.e(TAG, "huawei badge failed: " + e);
            }
        }
    }

    private static boolean isHuawei() {
        return "huawei".equalsIgnoreCase(Build.MANUFACTURER) || "honor".equalsIgnoreCase(Build.MANUFACTURER);
    }

    private static String getLauncherClassName(Context context) {
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (launch == null) {
            return null;
        }
        ComponentName component = launch.getComponent();
        return component == null ? null : component.getClassName();
    }
}
