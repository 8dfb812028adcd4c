/*
 * Numbers homework kinds: ordinary homework is 0 and weekend homework 1.
 */
package com.lorlaro.health.common.constants;

public class HomeWorkType {
    /**普通作业*/
    public static final int GENERALHOMEWORK = 0;
    /**周末作业*/
    public static final int WEEKHOMEWORK = 1;
}
