/*
 * Min and max held as strings, referenced by ProjectData.
 */
package com.lorlaro.health.modules.health.bean;

public class NormalMinMax {

    public String max;
    public String min;
}
