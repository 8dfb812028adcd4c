/*
 * Request for adding a comment, holding the target evaluation_id, the text, a type and a to_id.
 * They are set all at once by the constructor or field by field after the empty one.
 */
package com.lorlaro.health.modules.archive.vo;

import com.lorlaro.health.base.BaseRequest;

public class AddCommentRequest extends BaseRequest {
    public int evaluation_id;
    public String content;
    public int type;
    public int to_id;


    public AddCommentRequest() {

    }

    public AddCommentRequest(int evaluation_id, String content, int type, int to_id) {
        this.evaluation_id = evaluation_id;
        this.content = content;
        this.type = type;
        this.to_id = to_id;
    }
}
