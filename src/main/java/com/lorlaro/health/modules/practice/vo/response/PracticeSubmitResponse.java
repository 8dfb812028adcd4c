package com.lorlaro.health.modules.practice.vo.response;

import com.lorlaro.health.base.CallbackBaseResponse;

/**
 * Adds no fields to the common CallbackBaseResponse data.
 */
public class PracticeSubmitResponse extends CallbackBaseResponse{

}
