/*
 * Adds nothing to CallbackBaseResponse; it only names the feedback result type.
 */
package com.lorlaro.health.modules.personal.vo.response;

import com.lorlaro.health.base.CallbackBaseResponse;

public class FeedbackResponse extends CallbackBaseResponse {
}
