/*
 * Carries a top-status flag and an optional type. Both constructors overwrite the field's default
 * of true, and the one-argument form leaves type at 0.
 */
package com.lorlaro.health.event;

import com.lorlaro.health.base.BaseEvent;

//改变列表置顶状态的事件
public class ChangeRecycleTopStatusEvent extends BaseEvent {

        public boolean isTop=true;
        public int type;
        public ChangeRecycleTopStatusEvent(boolean isTop) {
                this.isTop = isTop;
        }
        public ChangeRecycleTopStatusEvent(boolean isTop, int type) {
                this.isTop = isTop;
                this.type = type;
        }
}
