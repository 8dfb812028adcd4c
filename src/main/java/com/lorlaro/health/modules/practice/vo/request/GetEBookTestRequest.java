package com.lorlaro.health.modules.practice.vo.request;

import com.lorlaro.health.base.BaseRequest;

/**
 * Request of artStudentTextbookQuestion. No code in the tree builds one, so no parameter is
 * known.
 */
public class GetEBookTestRequest extends BaseRequest {
}
