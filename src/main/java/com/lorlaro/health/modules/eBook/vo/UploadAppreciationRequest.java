/*
 * Upload request that pairs the item_id and aid strings with use_time as an int.
 */
package com.lorlaro.health.modules.eBook.vo;

import com.lorlaro.health.base.BaseRequest;

public class UploadAppreciationRequest extends BaseRequest {
    public String item_id ;
    public String aid ;
    public int  use_time;
}
