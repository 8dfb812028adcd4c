/*
 * Carries a test_index, a list of RedLine objects, and the canvas width and height.
 */
package com.lorlaro.health.event;

import com.lorlaro.health.base.BaseEvent;
import com.lorlaro.health.common.views.RedLine;

import java.util.ArrayList;

public class PaintDragLineEvent extends  BaseEvent{

    public int test_index;
    public ArrayList<RedLine> redLines;
    public int canvasW;
    public int canvasH;

    /**
     * The list is stored by reference, not copied, and canvasW and canvasH are kept as plain ints
     * with no check for zero.
     */
    public PaintDragLineEvent(int test_index, ArrayList<RedLine> redLines,int canvasW,int canvasH) {
        this.test_index = test_index;
        this.redLines = redLines;
        this.canvasW = canvasW;
        this.canvasH = canvasH;
    }
}
