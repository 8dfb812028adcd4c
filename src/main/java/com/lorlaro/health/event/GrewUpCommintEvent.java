/*
 * Carries three ints: a type, a list position and a vertical offset y. They are stored in the
 * order the constructor takes them.
 */
package com.lorlaro.health.event;

import com.lorlaro.health.base.BaseEvent;

public class GrewUpCommintEvent extends BaseEvent {
        public int type;//类型（0：评论  1：回复）
        public int position;//位置
        public int y;//控件y轴偏移量


        public GrewUpCommintEvent(int type, int position, int y) {
                this.type = type;
                this.position = position;
                this.y = y;
        }
}
