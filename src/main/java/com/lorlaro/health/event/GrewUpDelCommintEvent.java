/*
 * Carries a type, a position and the CommentsBean concerned. Unlike GrewUpCommintReplayEvent it
 * has no y offset, and the bean reference is stored as passed.
 */
package com.lorlaro.health.event;

import com.lorlaro.health.base.BaseEvent;
import com.lorlaro.health.modules.archive.beans.CommentsBean;

public class GrewUpDelCommintEvent extends BaseEvent {

        public int type;//类型（0：评论  1：回复）
        public int position;//位置

        public CommentsBean commentsBean;

        public GrewUpDelCommintEvent(int type, int position,CommentsBean commentsBean) {
                this.type = type;
                this.position = position;
                this.commentsBean = commentsBean;
        }
}
