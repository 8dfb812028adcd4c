/*
 * One block of a reading passage: content paired with one of the three type constants, which the
 * constructor stores without checking.
 */
package com.lorlaro.health.modules.practice.beans;

/**
 * 阅读短文中用到的bean
 */

public class DescriptionBean {

    public static final int TV = 0;
    public static final int IV = 1;
    public static final int VD = 2;

    /**
     * type=0  TV
     * type=1  picture
     * type=2  video
     */
    public int type;
    public String content;

    public DescriptionBean(int type, String content) {
        this.type = type;
        this.content = content;
    }
}
