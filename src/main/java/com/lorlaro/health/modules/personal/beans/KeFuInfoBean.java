/*
 * Serializable holder for three customer-service contact strings: qq, phone and wechat.
 */
package com.lorlaro.health.modules.personal.beans;

import java.io.Serializable;

/**
 * 客服信息
 */
public class KeFuInfoBean implements Serializable {
    public String qq;
    public String phone;
    public String wechat;
}
