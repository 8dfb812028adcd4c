package com.lorlaro.health.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

import androidx.core.content.pm.PackageInfoCompat;

import com.lorlaro.health.modules.main.MainJsonUtils;
import com.lorlaro.health.modules.main.vo.response.UpdateInfo;
import com.lorlaro.utils.MyLogUtil;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

/**
 * Asks the update address whether a newer app version exists. The reply's "data" object is read
 * as an UpdateInfo; its number is a newer version when it is greater than the installed version
 * name ("1.2.7" against "1.2.6", compared part by part) or, for a plain number, than the
 * installed version code. Any failure counts as no new version. The callback runs on the main
 * thread.
 */
public class CheckUpdateUtil {

    private static final String TAG = "CheckUpdateUtil";

    public interface CheckVersionCallback {
        void noversion();

        void newversion(UpdateInfo info);
    }

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public void doCheckNetVersion(Context context, String url, final CheckVersionCallback callback) {
        final Context appContext = context.getApplicationContext();
        OkHttpClient client = new OkHttpClient();
        client.setConnectTimeout(10, TimeUnit.SECONDS);
        client.setReadTimeout(20, TimeUnit.SECONDS);
        Request request;
        try {
            request = new Request.Builder().url(url).get().build();
        } catch (IllegalArgumentException e) {
            MyLogUtil.e(TAG, "bad update url " + url + ": " + e);
            deliver(callback, null);
            return;
        }
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Request request, IOException e) {
                MyLogUtil.e(TAG, "update check failed: " + e);
                deliver(callback, null);
            }

            @Override
            public void onResponse(Response response) throws IOException {
                UpdateInfo info = null;
                try {
                    if (response.isSuccessful()) {
                        info = MainJsonUtils.readUpdateInfo(response.body().string());
                    } else {
                        MyLogUtil.e(TAG, "update check answered " + response.code());
                    }
                } catch (IOException e) {
                    MyLogUtil.e(TAG, "update reply unreadable: " + e);
                } finally {
                    response.body().close();
                }
                deliver(callback, info != null && isNewer(appContext, info.number) ? info : null);
            }
        });
    }

    private void deliver(final CheckVersionCallback callback, final UpdateInfo info) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (info != null) {
                    callback.newversion(info);
                } else {
                    callback.noversion();
                }
            }
        });
    }

    /**
     * True when the offered version is greater than the installed one.
     */
    private static boolean isNewer(Context context, String number) {
        if (StringUtils.isEmpty(number)) {
            return false;
        }
        PackageInfo packageInfo;
        try {
            packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
        String offered = number.trim();
        if (offered.startsWith("v") || offered.startsWith("V")) {
            offered = offered.substring(1);
        }
        if (offered.contains(".")) {
            return compareVersion(offered, packageInfo.versionName) > 0;
        }
        return StringUtils.parseLong(offered) > PackageInfoCompat.getLongVersionCode(packageInfo);
    }

    /**
     * Compares dotted versions part by part as numbers; a missing part counts as 0.
     */
    private static int compareVersion(String a, String b) {
        String[] pa = a.split("\\.");
        String[] pb = (b == null ? "" : b).split("\\.");
        int n = Math.max(pa.length, pb.length);
        for (int i = 0; i < n; i++) {
            long va = i < pa.length ? StringUtils.parseLong(pa[i]) : 0;
            long vb = i < pb.length ? StringUtils.parseLong(pb[i]) : 0;
            if (va != vb) {
                return va > vb ? 1 : -1;
            }
        }
        return 0;
    }
}
