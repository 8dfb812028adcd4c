/*
 * Response carrying a list of SplashAdBean entries in data, next to the inherited base fields.
 */
package com.lorlaro.health.modules.main.vo.response;

import com.lorlaro.health.base.CallbackBaseResponse;
import com.lorlaro.health.modules.main.beans.SplashAdBean;

import java.util.List;

public class GetSplashAdResponse extends CallbackBaseResponse {


    public List<SplashAdBean> data;
}
