/*
 * Carries an index, a type and a map from Integer keys to lists of Integers.
 */
package com.lorlaro.health.event;

import com.lorlaro.health.base.BaseEvent;

import java.util.List;
import java.util.Map;

public class LineDrawEvent extends BaseEvent {
    public int index;
    public int type;
    public Map<Integer, List<Integer>> linesMap;

    public LineDrawEvent(int index, int type, Map<Integer, List<Integer>> linesMap) {
        this.index = index;
        this.type = type;
        // The map reference is stored as passed, so later changes by the sender are visible to
        // receivers.
        this.linesMap = linesMap;
    }
}
