/*
 * Carries a sortList of Integers and a testIndex; the list reference is kept as passed.
 */
package com.lorlaro.health.event;

import com.lorlaro.health.base.BaseEvent;

import java.util.List;

public class PaintSortEvent extends BaseEvent {

    public List<Integer> sortList;
    public int testIndex;

    public PaintSortEvent(List<Integer> sortList,int testIndex) {
        this.sortList = sortList;
        this.testIndex = testIndex;
    }
}
