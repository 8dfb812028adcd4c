/*
 * Carries three ints: done, add_gold and del_num.
 */
package com.lorlaro.health.event;

import com.lorlaro.health.base.BaseEvent;

public class DelErrorEvent extends BaseEvent {
    public int done;
    public int add_gold;
    public int del_num;
    /**
     * Leaves all three counts at 0, the same values as calling the three-argument form with zeros.
     */
    public DelErrorEvent() {
    }
    public DelErrorEvent(int done, int add_gold, int del_num) {
        this.done = done;
        this.add_gold = add_gold;
        this.del_num = del_num;
    }
}
