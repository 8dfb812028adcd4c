/*
 * Event carrying a type, zone id and comment bean; CommentInPopFragment subscribes to it and
 * appends the bean to its list adapter.
 */
package com.lorlaro.health.modules.archive.event;

import com.lorlaro.health.base.BaseEvent;
import com.lorlaro.health.modules.archive.beans.CommentsBean;

/**
 * Otto 刷新评论数据
 */

public class RefreshCommentFromPopEvent extends BaseEvent {
    public int type;
    public String zone_id;
    public CommentsBean commentsBean;
    public RefreshCommentFromPopEvent(int type, String zone_id, CommentsBean commentsBean){
        this.type = type;
        this.zone_id = zone_id;
        this.commentsBean = commentsBean;
    }
}
