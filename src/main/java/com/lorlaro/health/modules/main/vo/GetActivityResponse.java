package com.lorlaro.health.modules.main.vo;

import com.lorlaro.health.base.BaseResponse;

/**
 * Reply of the activity list (artStudentActivityList); its view has no implementation in the
 * tree, so only code and msg are read.
 */
public class GetActivityResponse extends BaseResponse {
}
