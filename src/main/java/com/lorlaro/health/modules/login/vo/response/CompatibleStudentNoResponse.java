package com.lorlaro.health.modules.login.vo.response;

import com.lorlaro.health.base.BaseResponse;

/**
 * Reply to binding a student number: only code and msg are read.
 */
public class CompatibleStudentNoResponse extends BaseResponse {
}
