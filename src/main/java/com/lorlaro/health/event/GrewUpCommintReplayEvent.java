/*
 * Has the same type, position and y fields as GrewUpCommintEvent, plus a CommentsBean. The bean
 * reference is stored as given, so the receiver sees the very object the sender holds.
 */
package com.lorlaro.health.event;

import com.lorlaro.health.base.BaseEvent;
import com.lorlaro.health.modules.archive.beans.CommentsBean;

public class GrewUpCommintReplayEvent extends BaseEvent {

        public int type;//类型（0：评论  1：回复）
        public int position;//位置
        public int y;//控件y轴偏移量
        public CommentsBean commentsBean;

        public GrewUpCommintReplayEvent(int type, int position, int y,CommentsBean commentsBean) {
                this.type = type;
                this.position = position;
                this.y = y;
                this.commentsBean = commentsBean;
        }
}
