/*
 * Response whose data payload is a single HomeTaskBean, next to the inherited base fields.
 */
package com.lorlaro.health.modules.main.vo.response;

import com.lorlaro.health.base.CallbackBaseResponse;
import com.lorlaro.health.modules.main.beans.HomeTaskBean;

public class DayTaskResponse extends CallbackBaseResponse {

    public HomeTaskBean data;


}
