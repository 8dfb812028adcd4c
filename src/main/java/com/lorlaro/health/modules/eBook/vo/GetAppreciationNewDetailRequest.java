/*
 * Request body for the newer appreciation detail, keyed by a single string id.
 */
package com.lorlaro.health.modules.eBook.vo;

import com.lorlaro.health.base.BaseRequest;

public class GetAppreciationNewDetailRequest extends BaseRequest {

    public String id;  //测评ID
}
