/*
 * Enum choosing which questions error analysis fetches: one question (1), only wrong ones (2), or
 * all of them (3).
 */
package com.lorlaro.health.common.enums;

/**
 * Describe: 错题分析获取题目类型枚举值
 */
public enum PracticeErrorAnalysisRequestType {
    SINGLE(1),//获取单个题目
    ERROR(2),//全部获取错题
    ALL(3);//获取全部题目

    private int value;

    public int getValue() {
        return value;
    }

    PracticeErrorAnalysisRequestType(int value) {
        this.value = value;
    }
}
