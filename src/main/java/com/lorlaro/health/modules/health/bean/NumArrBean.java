/*
 * Serializable holder of two public int counters.
 */
package com.lorlaro.health.modules.health.bean;

import java.io.Serializable;

public class NumArrBean implements Serializable {

    public int yichang_num;
    public int zhengchang_num;
}
