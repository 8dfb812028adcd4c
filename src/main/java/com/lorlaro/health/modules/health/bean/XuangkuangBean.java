/*
 * Row data for XiangkuangAdapter: a colour int plus checked and last flags.
 */
package com.lorlaro.health.modules.health.bean;

public class XuangkuangBean {

    public int color;
    public boolean checked;
    public boolean last;

    /**
     * Leaves last at its default, false.
     */
    public XuangkuangBean(int color, boolean checked) {
        this.color = color;
        this.checked = checked;
    }

    public XuangkuangBean(int color, boolean checked, boolean last) {
        this.color = color;
        this.checked = checked;
        this.last = last;
    }
}
