/*
 * Holds three server address strings, all empty until assigned.
 */
package com.lorlaro.health.common;

/**
 * 服务器地址配置
 */

public class Config {

    //首页地址
    public String IndexPageURL="";
    //检查更新地址
    public String CheckUpdataURL="";

    public String NetErrorPage="";

}
