/*
 * Deprecated enum that maps entry points such as practice, mock exam, error library and results to
 * the codes 1 to 6.
 */
package com.lorlaro.health.common.enums;

@Deprecated
public enum ComeInType {
    PRACTICE(1),//练习
    SIMULATION(2),//模考
    ERRORLIBRARY(3), // 错误库
    COLLECTION(4),//收藏
    PERFORMANCE(5),//查看成绩
    PRIMARY(6);//查看初审结果


    private int value;


    private ComeInType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
