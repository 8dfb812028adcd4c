package com.lorlaro.health.modules.archive.vo;

import com.lorlaro.health.base.BaseResponse;

/***
 * 删除评论
 */
public class DelCommentResponse extends BaseResponse {
}
