/*
 * Carries a testIndex and two Integer lists, sortList and resultSortList.
 */
package com.lorlaro.health.event;

import com.lorlaro.health.base.BaseEvent;

import java.util.List;

public class PaintFutametaEvent extends BaseEvent {

    public List<Integer> sortList;
    public int testIndex;
    public List<Integer> resultSortList;

    /**
     * Both lists are held by reference, so later edits by the sender show through to receivers.
     */
    public PaintFutametaEvent(List<Integer> sortList, int testIndex, List<Integer> resultSortList) {
        this.sortList = sortList;
        this.testIndex = testIndex;
        this.resultSortList = resultSortList;
    }
}
