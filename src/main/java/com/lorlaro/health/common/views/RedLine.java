package com.lorlaro.health.common.views;

/**
 * One movable mark of the drag-line question, in board pixels. type 1 is a horizontal line that
 * moves along x, type 2 a vertical line that moves along y, type 3 a point (only the start is
 * used) that moves both ways. The old* fields keep the position a reset returns to, and the j*
 * fields are the hit box ClickLineView widens around the line on every draw.
 */
public class RedLine {
    public float startX;
    public float startY;
    public float stopX;
    public float stopY;

    public float oldstartX;
    public float oldstartY;
    public float oldstopX;
    public float oldstopY;

    public float jStartX;
    public float jStartY;
    public float jStopX;
    public float jStopY;

    public int type;
    public boolean isSelect;
}
