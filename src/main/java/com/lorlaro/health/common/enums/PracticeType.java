/*
 * Enum of where an answering session comes from: practice as 1, or mock exam as 2.
 */
package com.lorlaro.health.common.enums;

/**
 * Describe: 做题来源枚举值
 */
public enum PracticeType {
    PRACTICE(1),//做题来源是练习
    SIMULATION(2);//做题来源是模考

    private int value;

    PracticeType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
