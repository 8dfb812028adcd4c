package com.lorlaro.health;

import android.content.Context;

import com.lorlaro.health.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

/**
 * 应用程序Activity管理类：用于Activity管理和应用程序退出
 *
 * Every BaseActivity adds itself in onCreate and removes itself in onDestroy, so the last element
 * of the stack is the activity created most recently that still lives.
 */
public class AppManager {

    private static final Stack<BaseActivity> activityStack = new Stack<>();
    private static AppManager instance;

    private AppManager() {
    }

    /**
     * 单一实例
     */
    public static AppManager getAppManager() {
        if (instance == null) {
            instance = new AppManager();
        }
        return instance;
    }

    /**
     * 添加Activity到堆栈
     */
    public void addActivity(BaseActivity activity) {
        activityStack.add(activity);
    }

    /**
     * 获取当前Activity（堆栈中最后一个压入的）. Null when no activity is alive.
     */
    public BaseActivity currentActivity() {
        if (activityStack.isEmpty()) {
            return null;
        }
        return activityStack.lastElement();
    }

    /**
     * Takes the activity out of the stack without finishing it.
     */
    public void removeActivity(BaseActivity activity) {
        activityStack.remove(activity);
    }

    /**
     * 结束指定类名的Activity. Every live instance of the class is finished.
     */
    public void finishActivity(Class<?> cls) {
        List<BaseActivity> toFinish = new ArrayList<>();
        for (BaseActivity activity : activityStack) {
            if (activity.getClass().equals(cls)) {
                toFinish.add(activity);
            }
        }
        for (BaseActivity activity : toFinish) {
            activityStack.remove(activity);
            activity.finish();
        }
    }

    /**
     * 结束所有Activity
     */
    public void finishAllActivity() {
        List<BaseActivity> all = new ArrayList<>(activityStack);
        activityStack.clear();
        for (BaseActivity activity : all) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }

    /**
     * 退出应用程序: finishes every activity, then ends the process.
     */
    public void appExit(Context context) {
        finishAllActivity();
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    /**
     * True while one of the app's activities is resumed, that is while the app is in the
     * foreground.
     */
    public static boolean isTopActivity() {
        for (BaseActivity activity : activityStack) {
            if (activity.isResume) {
                return true;
            }
        }
        return false;
    }
}
