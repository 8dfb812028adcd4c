/*
 * Static switches in front of android.util.Log. mIsAbleLog turns all output off, and logLevel
 * suppresses every level at or below its value. Only the tag-and-message overloads of i, d, w and
 * e write to Log; every other overload returns without output.
 */
package com.lorlaro.utils;

import android.util.Log;

public final class MyLogUtil {
  private static final String TAG = "myLogUtil";

  /**
   * Defaults to true; setmIsAbleLog changes it for all callers.
   */
  private static boolean mIsAbleLog = true;

  public static final int V = 0; // verbose
  public static final int I = 1; // info
  public static final int D = 2; // debug
  public static final int W = 3; // warning
  public static final int E = 4; // error

  /**
   * A level logs only when its constant is above logLevel. With logLevel 2, i and d are dropped
   * and w and e are written; the default 0 lets all four through.
   */
  public static int logLevel = 0;

  public static void v(String tag, String msg) {
    if (!mIsAbleLog || 0 < logLevel)
      return;
  }

  public static void v(String msg) {
    if (!mIsAbleLog)
      return;
  }

  public static void i(String tag, String msg) {
    if (!mIsAbleLog || I <= logLevel)
      return;
    Log.i(tag, msg);
  }

  public static void i(String msg) {
    if (!mIsAbleLog)
      return;
  }

  public static void d(String tag, String msg) {
    if (!mIsAbleLog || D <= logLevel)
      return;
    Log.d(tag, msg);
  }

  public static void d(String msg) {
    if (!mIsAbleLog)
      return;
  }

  public static void w(String tag, String msg) {
    if (!mIsAbleLog || W <= logLevel)
      return;
    Log.w(tag, msg);
  }

  public static void w(String msg) {
    if (!mIsAbleLog)
      return;
  }

  public static void w(String tag, String msg, Throwable tr) {
    if (!mIsAbleLog)
      return;
  }

  public static void e(String tag, String msg) {
    if (!mIsAbleLog || E <= logLevel)
      return;
    Log.e(tag, msg);
  }

  public static void e(String msg) {
    if (!mIsAbleLog)
      return;
  }

  public static void e(String tag, String msg, Throwable tr) {
    if (!mIsAbleLog)
      return;
  }

  public static void e(String tag, Throwable tr) {
    if (!mIsAbleLog)
      return;
  }

  /**
   * No range check. A value of 4 or more silences every level, and a negative value suppresses
   * none.
   */
  public static void setLogLevel(int level) {
    logLevel = level;
  }

  public static void setmIsAbleLog(boolean mIsAbleLog) {
    MyLogUtil.mIsAbleLog = mIsAbleLog;
  }
}
