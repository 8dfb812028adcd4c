/*
 * Indexes the four main tabs from home 0 to personal 3; FRAGMENTINTENT is the extra key used to
 * jump to a given tab.
 */
package com.lorlaro.health.common.constants;

public class TabFragmentConstants {
    /**
     * 首页
     */
    public  static final int TAB_HOME = 0;
    /**
     * 通讯
     */
    public  static final int TAB_COMMUNICATION = 1;
    /**
     * PK
     */
    public  static final int TAB_PK = 2;
    /**
     * 我的
     */
    public  static final int TAB_PERSONAL = 3;

    /**
     * 跳转到指定fragment
     */
    public static final String FRAGMENTINTENT = "fragmentIntent";



}
