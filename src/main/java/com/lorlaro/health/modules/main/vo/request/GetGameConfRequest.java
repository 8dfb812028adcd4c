/*
 * Adds one update_time string to BaseRequest; it stays null unless set.
 */
package com.lorlaro.health.modules.main.vo.request;

import com.lorlaro.health.base.BaseRequest;

public class GetGameConfRequest extends BaseRequest {
       public String update_time;



}
