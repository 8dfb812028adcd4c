/*
 * Three public strings; ProjectData keeps a list of them.
 */
package com.lorlaro.health.modules.health.bean;

public class NormalData {

    public String boole_type;
    public String condition;
    public String normal_name;
}
