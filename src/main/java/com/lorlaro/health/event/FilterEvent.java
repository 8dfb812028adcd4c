/*
 * Carries an attr string and an int fromType, both stored as given by the constructor.
 */
package com.lorlaro.health.event;

import com.lorlaro.health.base.BaseEvent;

//错题本所有筛选事件
public class FilterEvent extends BaseEvent {

        public String attr;
        public int fromType;

        public FilterEvent(String attr, int fromType) {
                this.attr = attr;
                this.fromType = fromType;
        }

}
