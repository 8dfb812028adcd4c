/*
 * Event wrapping the comment to answer; CommentInPopFragment posts it when a comment row written
 * by another user is tapped.
 */
package com.lorlaro.health.modules.archive.event;

import com.lorlaro.health.base.BaseEvent;
import com.lorlaro.health.modules.archive.beans.CommentsBean;

/**
 * 回复评论
 */

public class ReplayCommentFromPopEvent extends BaseEvent {
    public CommentsBean commentsBean;
    public ReplayCommentFromPopEvent( CommentsBean commentsBean){
        this.commentsBean = commentsBean;
    }
}
