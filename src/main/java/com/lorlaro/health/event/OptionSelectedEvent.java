/*
 * Carries an index, a type and a Set of selected option indices.
 */
package com.lorlaro.health.event;

import com.lorlaro.health.base.BaseEvent;

import java.util.Set;

public class OptionSelectedEvent extends BaseEvent {
    public OptionSelectedEvent(int index, Set<Integer> option_index, int type) {
        this.index = index;
        this.option_index = option_index;
        this.type = type;
    }

    /**
     * Leaves option_index null and both ints at 0, so receivers must check the set for null before
     * iterating.
     */
    public OptionSelectedEvent() {
    }

    public Set<Integer> option_index;
    public int index;
    public int type;
}
