/*
 * Sets up process-wide state when the application starts. It publishes the application context,
 * resources and itself in static fields, records screen metrics, starts the third-party SDKs and
 * loads the face.json asset into two lookup maps. It also runs a foreground timer: the first
 * resume after a background state starts a one-hour countdown, and when that finishes it shows a
 * reminder on the current activity, numbered by saveEyeTimes, and restarts the timer after handing
 * over the half-hour value. Hiding all UI or turning the screen off sets isBackground, resets the
 * count to 1 and drops the timer. The static helpers depend on the fields set in onCreate and do
 * not work before it has run.
 */
package com.lorlaro.health.base;

import android.app.Activity;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.util.DisplayMetrics;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.multidex.MultiDexApplication;

import cn.jpush.android.api.JPushInterface;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.backends.okhttp.OkHttpImagePipelineConfigFactory;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.lorlaro.health.AppManager;
import com.lorlaro.health.AppStart;
import com.lorlaro.health.common.net.OkHttpNetCenter;
import com.lorlaro.health.common.net.oss.OssServiceUtil;
import com.lorlaro.health.common.service.UdpService;
import com.lorlaro.health.common.views.DialogFragmentWithSingleConfirm;
import com.lorlaro.health.modules.main.beans.FaceMapperBean;
import com.lorlaro.health.utils.CustomCountDownTimer;
import com.lorlaro.health.utils.JsonUtils;
import com.skin_uitls.SkinManager;
import com.tencent.bugly.crashreport.CrashReport;
import com.zxy.tiny.Tiny;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class BaseApplication extends MultiDexApplication {

    /**
     * Set from onCreate and null until then; getPreferences dereferences it.
     */
    public static Context _context;
    public static Resources _resource;
    private static BaseApplication mInstance;
    /**
     * Name of the preferences file opened by the no-argument getPreferences.
     */
    private static String PREF_NAME="creativelocker.pref";
    public static DialogFragmentWithSingleConfirm dialogFragmentWithSingleConfirm;


    /**
     * Filled by initFaceMap from the first and second rows of face.json; the two maps are inverses
     * of each other as long as neither row holds duplicates.
     */
    public static Map<String, String> zh2FileNameMap;
    public static Map<String, String> fileName2ZhMap;


    public static volatile Boolean isLogOut = true;
    public static String regId = "";

    public static volatile Map<Integer, Integer> loginMap = new HashMap();

    /**
     * Current foreground countdown; null while the app counts as backgrounded, because
     * onTrimMemory and the screen-off receiver stop and clear it.
     */
    private CustomCountDownTimer mCustomCountDownTimer;

    public static boolean isNeedRemindHeadset = true;

    public static boolean isDebug = true;

    public static float screenDensity;

    public static int screenWidth;
    public static int screenHeight;

    /**
     * 1000 × 60 × 60 = 3,600,000 ms, one hour: the length of the first countdown after coming to
     * the foreground.
     */
    public long millisecond = 1000 * 60 * 60;
    /**
     * 1000 × 60 × 30 = 1,800,000 ms, half an hour, passed to setHalfMill before each restart that
     * follows a reminder.
     */
    public long halfMillisecond = 1000 * 60 * 30;
    /**
     * Tick interval of 1000 ms; onTick does nothing, so only the finish has an effect.
     */
    public long countDownInterval = 1000;

    private Map<String, Long> map;
    /**
     * Starts true so that the very first onActivityResumed starts the timer.
     */
    private boolean isBackground=true;

    /**
     * Reminder number passed to showTimeCutDonw; it rises by one after each reminder and returns
     * to 1 when the app goes to the background or the screen turns off.
     */
    private int saveEyeTimes = 1;

    @Override
    public void onCreate() {
        super.onCreate();
        // _context and _resource must be set before initScreenSize, which reads _resource and does
        // nothing while it is null.
        _context = getApplicationContext();
        _resource = _context.getResources();

        // Assigned before the SDKs and listeners start, so getInstance and the static helpers work
        // from here on.
        mInstance = this;
        SkinManager.init(this);
        initScreenSize();
        initSDKs();
        initFaceMap();
        // 置空 VmPolicy，避免 file:// Uri 暴露检查
        if (Build.VERSION.SDK_INT >= 18) {
            StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
            StrictMode.setVmPolicy(builder.build());
            builder.detectFileUriExposure();
        }
        //监听app是否在前台
        listenForForeground();

        //监听是否息屏
        listenForScreenTurningOff();

        // Runs last; any failure inside it is caught and printed, so it cannot stop startup.
        fixOppoTimeoutException();

    }


    /**
     * Reads face.json from assets line by line, joining the lines with no separator, deserializes
     * the text to FaceMapperBean and pairs face row 0 with row 1 by index. The loop length comes
     * from row 0, so row 1 must hold at least as many entries; with a duplicate key the later
     * index wins. An IOException is only printed, and deserialization then runs on whatever text
     * had been read.
     */
    private void initFaceMap() {

        String strResult = "";
        try {
            InputStream in = getBaseContext().getResources().getAssets()
                    .open("face.json");
            if (in != null) {
                InputStreamReader inputStreamReader = new InputStreamReader(in, "utf-8");
                BufferedReader reader = new BufferedReader(inputStreamReader);
                String line;
                while ((line = reader.readLine()) != null) {
                    strResult += line;
                }
                in.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        // 将json串转成Bean对象
        final FaceMapperBean beanResp = JsonUtils.deserialize(strResult, FaceMapperBean.class);

        // 初始化表情容器并填充表情数据
        zh2FileNameMap = new HashMap<>();
        fileName2ZhMap = new HashMap<>();

        // Example: rows ["A","B"] and ["a.png","b.png"] give zh2FileNameMap {A→a.png, B→b.png} and
        // fileName2ZhMap {a.png→A, b.png→B}.
        final int size = beanResp.face.get(0).size();
        for (int i = 0; i < size; i++) {
            zh2FileNameMap.put(beanResp.face.get(0).get(i), beanResp.face.get(1).get(i));
            fileName2ZhMap.put(beanResp.face.get(1).get(i), beanResp.face.get(0).get(i));
        }
    }

    public static BaseApplication getInstance() {
        return mInstance;
    }

    /**
     * 获取版本名称
     *
     * @return
     */
    public static String getVersion() {
        // Returns the package's versionName, or the empty string if the lookup throws, which
        // includes the case where mInstance is still null.
        String versionName = "";
        try {
            PackageManager manager = mInstance.getPackageManager();
            PackageInfo info = manager.getPackageInfo(mInstance.getPackageName(), 0);
            versionName = info.versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return versionName;
    }

    /**
     * 获取本地的手机语言
     *
     * @return
     */
    public static String getLanguage() {
        Locale locale = mInstance.getResources().getConfiguration().locale;
        // The result is the default locale in language_COUNTRY form, such as "en_US".
        return Locale.getDefault().toString();
    }

    /**
     * 获取手机屏幕的相关参数
     */
    private void initScreenSize() {
        if (_resource != null) {
            DisplayMetrics displayMetrics = _resource.getDisplayMetrics();
            screenWidth = displayMetrics.widthPixels;// 屏幕宽（像素，如：480px）
            screenHeight = displayMetrics.heightPixels;// 屏幕高（像素，如：800px）
            // density is the scale from dp to pixels; for example, 2.0 means one dp is two pixels.
            screenDensity = displayMetrics.density;
        }
    }

    private void initSDKs() {
        //阿里云初始化
        OssServiceUtil.getInstance().init();
        ImagePipelineConfig config = null;
        // Fresco is built on the OkHttpClient from OkHttpNetCenter, so image downloads share that
        // client. RGB_565 stores two bytes per pixel instead of four and has no alpha channel.
        config = OkHttpImagePipelineConfigFactory.newBuilder(getApplicationContext(), OkHttpNetCenter.getInstance().getOkHttpClient())
                .setDownsampleEnabled(true)
                .setResizeAndRotateEnabledForNetwork(true)
                .setBitmapsConfig(Bitmap.Config.RGB_565)
                .build();
        Fresco.initialize(getApplicationContext(), config);
        // 初始化
        Tiny.getInstance().init(this);
        // 崩溃上报
        CrashReport.initCrashReport(this, "YOUR_BUGLY_APP_ID", false);

        //设置开启日志,发布时请关闭日志
        JPushInterface.setDebugMode(false);
        //初始化 jpush
        JPushInterface.init(this);
    }


    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);

        // TRIM_MEMORY_UI_HIDDEN arrives when none of the app's UI is visible. This marks the app
        // as backgrounded and stops the countdown, so the next resume starts a fresh one-hour
        // period.
        if (level == TRIM_MEMORY_UI_HIDDEN) {
            isBackground=true;
            saveEyeTimes = 1;
            if (mCustomCountDownTimer != null) {
                mCustomCountDownTimer.stop();
                mCustomCountDownTimer =null;
            }
            Log.d("backGroud", "backGroud" + isBackground+System.currentTimeMillis());
        }
    }

    /**
     * Stops the service of the given class through an explicit Intent.
     */
    protected void stopService(Class t) {
        stopService(new Intent(this, t));
    }

    public static SharedPreferences getPreferences(){
        return _context
                .getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Opens the named preferences file in private mode; like the no-argument version, it needs
     * _context to be set.
     */
    public static SharedPreferences getPreferences(String name) {
        return _context
                .getSharedPreferences(name, Context.MODE_PRIVATE);
    }


    public void restartApp2() {
        // FLAG_ACTIVITY_NEW_TASK is required to start an activity from the application context
        // rather than from an activity.
        Intent intent1 = new Intent(getApplicationContext(), AppStart.class);
        intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        getApplicationContext().startActivity(intent1);

    }

    /**
     * 未捕获异常时停止服务并重启应用
     */
    private Thread.UncaughtExceptionHandler restartHandler = new Thread.UncaughtExceptionHandler() {
        public void uncaughtException(Thread thread, Throwable exception) {

            stopService(UdpService.class);
            restartApp2();
            //退出程序
            AppManager.getAppManager().appExit(getApplicationContext());
        }
    };

    /**
     * Stores the caller's map reference as is; getMap returns that same reference.
     */
    public void setMap(Map<String, Long> map) {
        this.map = map;
    }


    public Map<String, Long> getMap() {
        return map;
    }


    /**
     * 监听应用是否在前台
     */
    private void listenForForeground() {
        /**注册应用的生命周期变化的监听**/
        registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle bundle) {

            }

            @Override
            public void onActivityStarted(@NonNull Activity activity) {

            }

            @Override
            public void onActivityResumed(@NonNull Activity activity) {

                // Only the first resume after a background state starts a timer. Later resumes
                // leave the running timer alone, so moving between activities does not reset the
                // count.
                if (isBackground) {
                    isBackground = false;

                    //开启倒计时
                    mCustomCountDownTimer = new CustomCountDownTimer(millisecond, countDownInterval) {
                        @Override
                        public void onTick(long millisUntilFinished) {

                        }

                        @Override
                        public void onFinish() {
                            // If no activity is current when the countdown ends, no reminder is
                            // shown and the timer is not restarted, so reminders stop until the
                            // app goes to the background and returns.
                            if (AppManager.getAppManager().currentActivity() != null) {
                                AppManager.getAppManager().currentActivity().showTimeCutDonw(saveEyeTimes);
                                // The reminder is shown with the current count before the
                                // increment, so the first reminder gets 1 and the next gets 2.
                                saveEyeTimes++;
                                // After the first one-hour reminder, 1,800,000 ms is handed to the
                                // timer before it starts again.
                                mCustomCountDownTimer.setHalfMill(halfMillisecond);
                                mCustomCountDownTimer.start();

                            }
                        }
                    };
                    mCustomCountDownTimer.start();

                }
            }

            @Override
            public void onActivityPaused(@NonNull Activity activity) {

            }

            @Override
            public void onActivityStopped(@NonNull Activity activity) {

            }

            @Override
            public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle bundle) {

            }

            @Override
            public void onActivityDestroyed(@NonNull Activity activity) {

            }
        });
    }

    /**
     * Registers a receiver for ACTION_SCREEN_OFF on the application context for the life of the
     * process. On screen-off it resets the same state as onTrimMemory.
     */
    private void listenForScreenTurningOff() {
        IntentFilter screenStateFilter = new IntentFilter(Intent.ACTION_SCREEN_OFF);
        registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent0) {
                isBackground = true;
                saveEyeTimes = 1;
                if (mCustomCountDownTimer != null) {
                    mCustomCountDownTimer.stop();
                    mCustomCountDownTimer =null;
                }
            }
        }, screenStateFilter);
    }


    /**
     * Looks up the runtime's internal java.lang.Daemons$FinalizerWatchdogDaemon, reads its static
     * INSTANCE and invokes the stop method declared on its superclass, which stops the finalizer
     * watchdog thread. Every step depends on runtime internals. A missing class, method or field
     * throws, and the catch of Throwable keeps that from failing onCreate.
     */
    private void fixOppoTimeoutException() {
        try {
            Class<?> daemonsClass = Class.forName("java.lang.Daemons$FinalizerWatchdogDaemon");
            Method method = daemonsClass.getSuperclass().getDeclaredMethod("stop");
            method.setAccessible(true);
            Field field = daemonsClass.getDeclaredField("INSTANCE");
            field.setAccessible(true);
            Object o = field.get(null);
            method.invoke(o);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

}
