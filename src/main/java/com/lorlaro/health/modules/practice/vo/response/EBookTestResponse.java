package com.lorlaro.health.modules.practice.vo.response;

import com.lorlaro.health.base.CallbackBaseResponse;

/**
 * 教材习题的返回; its view has no implementation in the tree, so only code and msg are known.
 */
public class EBookTestResponse extends CallbackBaseResponse {
}
