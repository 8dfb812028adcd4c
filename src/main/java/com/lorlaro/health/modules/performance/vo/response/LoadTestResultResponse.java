/*
 * Holds exam record data: counts and a pass rate as strings, a list of chart dates, a list of
 * float chart values, and a list of PracticePerformanceBean entries.
 */
package com.lorlaro.health.modules.performance.vo.response;

import com.lorlaro.health.base.CallbackBaseResponse;
import com.lorlaro.health.modules.performance.beans.PracticePerformanceBean;

import java.util.List;

public class LoadTestResultResponse extends CallbackBaseResponse {
    public ExamRecordData data;

    public class ExamRecordData{
        public String exam_num;
        public String exam_question_num;
        public String exam_pass_rate;
        public List<String> chart_date_arr;
        public List<Float> chart_data_arr;
        public List<PracticePerformanceBean> list;
    }
}
