package com.lorlaro.health.common.enums;

/**
 * Has no explicit code, so name and ordinal are the only identity and reordering changes the
 * ordinal.
 */
public enum LoginEnum {
    LOGIN,//登录
    RE_LOGIN//已登录
}
