/*
 * Request body that names one appreciation record by the item_id and record_id strings.
 */
package com.lorlaro.health.modules.eBook.vo;

import com.lorlaro.health.base.BaseRequest;

public class GetAppreciationDetailRequest extends BaseRequest {
    public String item_id;
    public String record_id;
}
