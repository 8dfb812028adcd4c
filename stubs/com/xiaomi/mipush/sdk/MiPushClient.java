/*
 * Stand-in for the Xiaomi MiPush SDK's MiPushClient, written for this app from its callers (the login
 * screens). MiPush needs Xiaomi's servers and an app id and key, which cannot be had here, so
 * registerPush only gives the device a generated registration id per app id, kept in the app's
 * preferences. No push message ever arrives through it.
 */
package com.xiaomi.mipush.sdk;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import java.util.UUID;

public class MiPushClient {

    private static final String TAG = "MiPushClient";
    private static final String PREFS = "mipush_standin";

    private MiPushClient() {
    }

    public static synchronized void registerPush(Context context, String appID, String appKey) {
        SharedPreferences prefs = context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String key = "reg_id_" + appID;
        String regId = prefs.getString(key, null);
        if (regId == null) {
            regId = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString(key, regId).apply();
        }
        Log.d(TAG, "registered app " + appID + " as " + regId);
    }
}
