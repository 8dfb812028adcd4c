/*
 * Appends crash records to a log file, one block per call, each headed by a timestamp line. The
 * method is static and synchronized, so records written from several threads never interleave.
 */
package com.lorlaro.health.common.crash;

import android.os.Build;

import com.lorlaro.health.base.BaseApplication;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 崩溃日志写入
 */
public class CrashLogUtil {

    /**
     * SimpleDateFormat is not thread-safe; it is only used inside the synchronized writeLog.
     */
    private static final SimpleDateFormat TIME_FORMAT = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);

    private CrashLogUtil() {
    }

    /**
     * Appends one crash record to the file: time, user, activity, app version, device and the
     * stack trace. A failure to write is only printed.
     */
    public static synchronized void writeLog(File file, String username, String activityName, Throwable ex) {
        if (file == null) {
            return;
        }
        File parent = file.getParentFile();
        // Creates missing directories so that FileWriter can open the file.
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        PrintWriter writer = null;
        try {
            // true opens the file for appending, so earlier crash records are kept.
            writer = new PrintWriter(new FileWriter(file, true));
            writer.println("==================== " + TIME_FORMAT.format(new Date()) + " ====================");
            writer.println("user: " + username);
            writer.println("activity: " + activityName);
            writer.println("version: " + BaseApplication.getVersion());
            writer.println("device: " + Build.MANUFACTURER + " " + Build.MODEL + ", Android " + Build.VERSION.RELEASE + " (" + Build.VERSION.SDK_INT + ")");
            // With no throwable, only the header lines are written.
            if (ex != null) {
                ex.printStackTrace(writer);
            }
            writer.println();
            writer.flush();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // Closes the file on every path out of the try.
            if (writer != null) {
                writer.close();
            }
        }
    }
}
