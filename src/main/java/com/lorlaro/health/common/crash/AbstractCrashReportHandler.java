package com.lorlaro.health.common.crash;

import android.content.Context;

import com.lorlaro.health.AppContext;
import com.lorlaro.health.AppManager;
import com.lorlaro.health.base.BaseActivity;
import com.lorlaro.health.common.constants.GJConstant;
import com.lorlaro.health.modules.login.beans.LoginInfo;

import java.io.File;

/**
 * 崩溃报告处理基类
 *
 * Creating a handler installs CrashHandler with this handler as its listener and the log file
 * crash.log under GJConstant.ERROR_LOG. On a crash, saveCrash passes the logged-in account and the
 * current activity's class name to sendReport, which subclasses implement.
 */
public abstract class AbstractCrashReportHandler implements CrashListener {

    private static final String LOG_FILE_NAME = "crash.log";

    protected Context mContext;

    public AbstractCrashReportHandler(Context context) {
        mContext = context;
        File logDir = new File(GJConstant.ERROR_LOG);
        if (!logDir.exists()) {
            logDir.mkdirs();
        }
        CrashHandler.getInstance().init(new File(logDir, LOG_FILE_NAME), this);
    }

    @Override
    public void saveCrash(File logFile, Throwable ex) {
        LoginInfo loginInfo = AppContext.getInstance() == null ? null : AppContext.getInstance().getLoginInfoFromDb();
        String username = loginInfo == null ? "" : loginInfo.account;
        BaseActivity activity = AppManager.getAppManager().currentActivity();
        String activityName = activity == null ? "" : activity.getClass().getName();
        sendReport(username, activityName, logFile, ex);
    }

    /**
     * Reports the crash. Runs on CrashHandler's worker thread, which has a Looper.
     */
    protected abstract void sendReport(String username, String activityName, File file, Throwable ex);
}
