/*
 * Declares no members of its own; all its content comes from CallbackBaseResponse.
 */
package com.lorlaro.health.modules.practice.vo.response;

import com.lorlaro.health.base.CallbackBaseResponse;

public class DelErrorQuestionResponse extends CallbackBaseResponse{

}
