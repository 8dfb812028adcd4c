/*
 * Carries a y coordinate and a position index. The constructor takes y first, then position.
 */
package com.lorlaro.health.event;

import com.lorlaro.health.base.BaseEvent;

//显示填空题输入框事件
public class FillInEditSoftEvent extends BaseEvent {

        public int y;
        public int position;

        public FillInEditSoftEvent(int y, int position) {
                this.y = y;
                this.position = position;
        }

}
