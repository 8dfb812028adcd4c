package com.lorlaro.health.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.lorlaro.health.AppContext;

import java.lang.reflect.Method;

/**
 * Facts about the device and the installed app.
 */
public class TDevice {

    /**
     * The installed app's version name, such as "1.2.6", or "" before the application exists.
     */
    public static String getVersionName() {
        Context context = AppContext.getInstance();
        if (context == null) {
            return "";
        }
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.versionName == null ? "" : info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /**
     * The system release and API level, such as "Android 15 (API 35)".
     */
    public static String getSDK() {
        return "Android " + Build.VERSION.RELEASE + " (API " + Build.VERSION.SDK_INT + ")";
    }

    /**
     * A device id: the IMEI where the system still gives it to apps, otherwise the ANDROID_ID,
     * or "" before the application exists.
     */
    @SuppressLint({"HardwareIds", "MissingPermission"})
    public static String getIMEI() {
        Context context = AppContext.getInstance();
        if (context == null) {
            return "";
        }
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            if (tm != null) {
                String imei = tm.getDeviceId();
                if (!StringUtils.isEmpty(imei)) {
                    return imei;
                }
            }
        } catch (RuntimeException e) {
            // From Android 10 apps get a SecurityException here; the ANDROID_ID is used instead.
        }
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return androidId == null ? "" : androidId;
    }

    /**
     * True on Xiaomi's MIUI.
     */
    public static boolean isMIUI(Context context) {
        return "xiaomi".equalsIgnoreCase(Build.MANUFACTURER)
                || !StringUtils.isEmpty(getSystemProperty("ro.miui.ui.version.name"));
    }

    /**
     * True on Huawei's EMUI.
     */
    public static boolean isEMUI(Context context) {
        return "huawei".equalsIgnoreCase(Build.MANUFACTURER)
                || !StringUtils.isEmpty(getSystemProperty("ro.build.version.emui"));
    }

    /**
     * A system property through android.os.SystemProperties, or "" when it cannot be read.
     */
    private static String getSystemProperty(String key) {
        try {
            Class<?> clazz = Class.forName("android.os.SystemProperties");
            Method get = clazz.getMethod("get", String.class, String.class);
            Object value = get.invoke(null, key, "");
            return value == null ? "" : value.toString();
        } catch (Exception e) {
            return "";
        }
    }
}
