/*
 * Response that wraps one data object holding the summary ints total_time, cnt and rate, plus the
 * AppreciationBean list for the page.
 */
package com.lorlaro.health.modules.eBook.vo;

import com.lorlaro.health.base.BaseResponse;
import com.lorlaro.health.modules.eBook.bean.AppreciationBean;

import java.util.List;

public class GetAppreciationNewResponse extends BaseResponse {

    public AppreciationResponse data;

    public class AppreciationResponse{
        public int total_time;
        public int cnt;
        public int rate;
        public List<AppreciationBean> list;

    }
}
