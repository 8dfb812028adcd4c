package com.lorlaro.health.modules.practice.vo.request;

import com.lorlaro.health.base.BaseRequest;

/**
 * Request of artStudentquestionPractice. No code in the tree builds one, so no parameter is
 * known.
 */
public class LoadPracticesRequest extends BaseRequest {
}
