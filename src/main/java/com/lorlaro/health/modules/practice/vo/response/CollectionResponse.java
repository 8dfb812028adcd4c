package com.lorlaro.health.modules.practice.vo.response;

import com.lorlaro.health.base.CallbackBaseResponse;

/**
 * 收藏题目列表的返回
 */
public class CollectionResponse extends CallbackBaseResponse{

}
