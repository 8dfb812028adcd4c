/*
 * Adds no members, so it carries only what CallbackBaseResponse defines.
 */
package com.lorlaro.health.modules.practice.vo.response;

import com.lorlaro.health.base.CallbackBaseResponse;

public class HomeworkResponse extends CallbackBaseResponse{

}
