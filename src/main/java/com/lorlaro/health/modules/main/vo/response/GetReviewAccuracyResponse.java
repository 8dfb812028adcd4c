/*
 * Response whose data wraps a single list of ReviewAccuracyBean items, so callers reach the items
 * through data.list rather than data itself.
 */
package com.lorlaro.health.modules.main.vo.response;

import com.lorlaro.health.base.CallbackBaseResponse;
import com.lorlaro.health.modules.main.beans.ReviewAccuracyBean;

import java.util.List;

public class GetReviewAccuracyResponse extends CallbackBaseResponse {

    public AccuracyBean data;

    public class AccuracyBean {
        public List<ReviewAccuracyBean> list; //极坐标的数据
    }
}
