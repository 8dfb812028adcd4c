/*
 * Carries one int, positon, in the same shape as GrowUpChangeEvent.
 */
package com.lorlaro.health.event;

import com.lorlaro.health.base.BaseEvent;

//改变孩子
public class GrowUpChildChangeEvent extends BaseEvent {

        public int positon;
        public GrowUpChildChangeEvent(int positon) {
                this.positon = positon;
        }
}
