/*
 * Request naming a comment by comment_id together with its evaluation_id. Both ints stay zero when
 * the empty constructor is used.
 */
package com.lorlaro.health.modules.archive.vo;

import com.lorlaro.health.base.BaseRequest;

/**
 * Description:删除评论
 */
public class DelCommentRequest extends BaseRequest{

    public int evaluation_id;
    public int comment_id;
    public DelCommentRequest() {}
    public DelCommentRequest(int evaluation_id, int comment_id) {
        this.evaluation_id = evaluation_id;
        this.comment_id = comment_id;
    }
}
