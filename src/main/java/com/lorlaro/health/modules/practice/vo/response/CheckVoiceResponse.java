package com.lorlaro.health.modules.practice.vo.response;

import com.lorlaro.health.base.CallbackBaseResponse;

/**
 * 校验音频的返回; its view has no implementation in the tree, so only code and msg are known.
 */
public class CheckVoiceResponse extends CallbackBaseResponse {
}
