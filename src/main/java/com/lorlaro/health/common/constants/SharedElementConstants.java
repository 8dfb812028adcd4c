/*
 * Intent extra keys for start and current positions, plus the transition names image and text,
 * shared by both sides of a transition.
 */
package com.lorlaro.health.common.constants;

public class SharedElementConstants {
    /**
     * 开始位置key
     */
    public static final String EXTRA_START_POSITION = "extra_start_position";
    /**
     * 当前位置key
     */
    public static final String EXTRA_CURRENT_POSITION = "extra_current_position";
    /**
     * 动画图片视图名
     */
    public static final String IMG_TRANSITION_NAME = "image";
    /**
     * 动画文字视图名
     */
    public static final String TV_TRANSITION_NAME = "text";
}
