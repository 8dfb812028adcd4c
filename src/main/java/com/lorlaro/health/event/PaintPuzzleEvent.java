/*
 * Carries a sortList of Integers and a testIndex; the list is stored by reference, not copied.
 */
package com.lorlaro.health.event;

import com.lorlaro.health.base.BaseEvent;

import java.util.List;

public class PaintPuzzleEvent extends BaseEvent {

    public List<Integer> sortList;
    public int testIndex;

    public PaintPuzzleEvent(List<Integer> sortList, int testIndex) {
        this.sortList = sortList;
        this.testIndex = testIndex;
    }
}
