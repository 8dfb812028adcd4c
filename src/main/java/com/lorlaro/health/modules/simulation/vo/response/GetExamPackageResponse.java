package com.lorlaro.health.modules.simulation.vo.response;

import com.lorlaro.health.base.BaseResponse;
import com.lorlaro.health.modules.simulation.beans.ExamBean;

import java.util.List;

/**
 * The exam papers that match the filter.
 */
public class GetExamPackageResponse extends BaseResponse {
    public List<ExamBean> data;
}
