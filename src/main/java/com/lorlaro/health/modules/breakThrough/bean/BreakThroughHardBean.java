/*
 * Holds one level's display data as public fields with no methods; a list card holder reads them
 * to draw itself.
 */
package com.lorlaro.health.modules.breakThrough.bean;

public class BreakThroughHardBean {

    public int type;

    public String name;
    public int break_through_num;
    public int totle_break_through_num;
    public int hard_num;
    public String image;
    public String level_id;
    public int updated;
    public String hard_type;
    public int unlock;
}
