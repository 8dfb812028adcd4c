package com.lorlaro.health.modules.myHomeWork.vo.response;

import com.lorlaro.health.base.BaseResponse;

import java.util.List;

/**
 * Growth points per month of a year: the month's date range and its growth value, as text.
 */
public class GetGrowthYearDetailResponse extends BaseResponse {
    public DataBeanX data;

    public static class DataBeanX {
        public List<GrowMonthBean> grow_month;

        public static class GrowMonthBean {
            private String start_time;
            private String end_time;
            private String grow_val;

            public String getStart_time() {
                return start_time;
            }

            public String getEnd_time() {
                return end_time;
            }

            public String getGrow_val() {
                return grow_val;
            }
        }
    }
}
