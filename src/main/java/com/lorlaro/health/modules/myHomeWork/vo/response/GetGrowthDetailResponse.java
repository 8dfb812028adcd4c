/*
 * Carries one page of growth entries in data.list; each entry is read through getters only.
 */
package com.lorlaro.health.modules.myHomeWork.vo.response;

import com.lorlaro.health.base.BaseResponse;

import java.util.List;

/**
 * A page of growth-point entries: what earned them, how many, and when (as text).
 */
public class GetGrowthDetailResponse extends BaseResponse {
    public DataBeanX data;

    public static class DataBeanX {
        public List<ListBean> list;

        public static class ListBean {
            private String description;
            /**
             * Held as text, so sums need parsing: "5" and "3" add up to 8 through
             * Integer.parseInt, which throws on null or non-numeric text.
             */
            private String growth;
            private String create_time;

            public String getDescription() {
                return description;
            }

            public String getGrowth() {
                return growth;
            }

            public String getCreate_time() {
                return create_time;
            }
        }
    }
}
