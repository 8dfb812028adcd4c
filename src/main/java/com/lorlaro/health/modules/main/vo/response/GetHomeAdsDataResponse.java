/*
 * Response carrying a list of HomeAdsBean entries in its data field, next to the inherited base
 * fields.
 */
package com.lorlaro.health.modules.main.vo.response;

import com.lorlaro.health.base.CallbackBaseResponse;
import com.lorlaro.health.modules.main.beans.HomeAdsBean;

import java.util.List;

public class GetHomeAdsDataResponse extends CallbackBaseResponse {


    public List<HomeAdsBean> data;

}
