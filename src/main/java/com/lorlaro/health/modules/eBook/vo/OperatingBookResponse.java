/*
 * Response for a book operation that adds no fields to BaseResponse.
 */
package com.lorlaro.health.modules.eBook.vo;

import com.lorlaro.health.base.BaseResponse;

public class OperatingBookResponse extends BaseResponse {
}
