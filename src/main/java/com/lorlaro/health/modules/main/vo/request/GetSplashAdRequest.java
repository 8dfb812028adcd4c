/*
 * Adds an ad type to BaseRequest, defaulting to 2; callers change it by assigning the public
 * field.
 */
package com.lorlaro.health.modules.main.vo.request;

import com.lorlaro.health.base.BaseRequest;

public class GetSplashAdRequest extends BaseRequest {
    /**
     *   type: 广告类型，1开屏广告，2首页广告
     */
    public  int type = 2;

}
