/*
 * Event carrying a comment bean with its zone_id, type and comment_type, so a subscriber can find
 * the zone with that id and apply the new comment without refetching.
 */
package com.lorlaro.health.modules.archive.event;

import com.lorlaro.health.base.BaseEvent;
import com.lorlaro.health.modules.archive.beans.CommentsBean;

/**
 * 评论成功后刷新朋友圈列表信息
 */

public class RefreshCommentEvent extends BaseEvent {
    public int type,comment_type;
    public String zone_id;
    public CommentsBean commentsBean;
    public RefreshCommentEvent(int type,int comment_type,String zone_id,CommentsBean commentsBean){
        this.type = type;
        this.comment_type = comment_type;
        this.zone_id = zone_id;
        this.commentsBean = commentsBean;
    }
}
