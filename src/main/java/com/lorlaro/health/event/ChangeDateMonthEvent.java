/*
 * Carries a dateIndex and an optional type, in the same shape as ChangeDateEvent. The one-argument
 * constructor leaves type at 0, the same value an explicit 0 would give.
 */
package com.lorlaro.health.event;

import com.lorlaro.health.base.BaseEvent;

//切换月份（类型）事件
public class ChangeDateMonthEvent extends BaseEvent {

        public int dateIndex;
        public int type;
        public ChangeDateMonthEvent(int dateIndex) {
                this.dateIndex=dateIndex;
        }
        public ChangeDateMonthEvent(int dateIndex,int type) {
                this.dateIndex=dateIndex;
                this.type=type;
        }

}
