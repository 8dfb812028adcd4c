/*
 * Start states for the exam launch screen: enabled 0, disabled 1, exam 2.
 */
package com.lorlaro.health.common.constants;

/**
 * 考试启动界面
 */

public class TFCConstants {

    public static final int START_ENABLED = 0;

    public static final int START_UNENABLED = 1;

    public static final int START_EXAM = 2;
}
