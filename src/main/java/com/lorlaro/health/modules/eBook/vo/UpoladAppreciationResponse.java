/*
 * Response for an appreciation upload, with no fields beyond CallbackBaseResponse.
 */
package com.lorlaro.health.modules.eBook.vo;

import com.lorlaro.health.base.CallbackBaseResponse;

public class UpoladAppreciationResponse extends CallbackBaseResponse {
}
