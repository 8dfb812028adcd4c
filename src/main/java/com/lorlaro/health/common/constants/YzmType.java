package com.lorlaro.health.common.constants;

/**
 * 验证码类型
 *
 */
public class YzmType {
    /**
     * 注册
     */
    public static final int REGIST = 1;
    /**
     * 找回
     */
    public static final int FIND = 2;
    /**
     * 修改
     */
    public static final int MODIFY = 3;
}
