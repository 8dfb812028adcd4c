/*
 * Wraps the home page reply; code and msg come from BaseResponse, the content from data.
 */
package com.lorlaro.health.modules.main.vo.response;

import com.lorlaro.health.base.BaseResponse;
import com.lorlaro.health.modules.main.beans.HomePageBean;

/**
 * The home page data (artStudentIndex).
 */
public class GetHomePageDataResponse extends BaseResponse {
    public HomePageBean data;
}
