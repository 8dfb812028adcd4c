package com.lorlaro.health.common.constants;

/**
 * 要能到分析页面，传入当前界面类型
 */

public class ToAyalysisTypeConstants {
    /**
     * 练习界面
     */
    public static final int PRACTICE = 1000;
    /**
     * 学情分析
     */
    public static final int PERFORMANCE = 1001;
    /**
     * 作业界面
     */
    public static final int HOMEWORK = 1002;
    /**
     * 流程大考界面
     */
    public static final int SIMULATION = 1003;
    /**
     * 最近练习记录
     */
    public static final int RECORD_PRACTICE = 1004;
    /**
     * 最近考试记录
     */
    public static final int RECORD_SIMULATION = 1005;
    /**
     * 小学题记录
     */
    public static final int PRIMARY = 1006;
    /**
     * 最近作业记录
     */
    public static final int RECORD_HOMEWORK = 1007;
    /**
     * 最近复习记录
     */
    public static final int REVIEW = 1008;

}
