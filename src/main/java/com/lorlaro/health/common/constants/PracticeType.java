package com.lorlaro.health.common.constants;

/**
 * 题目类型
 */

public class PracticeType {
    /**
     * 无
     */
    public static final int TYPE_NONE=0;
    /***
     * 音乐
     */
    public static final int TYPE_MUSIC = 1;
    /**
     * 美术
     */
    public static final int TYPE_PAINTING =2;
    /**
     * 全部
     */
    public static final int TYPE_ALL =3;
}
