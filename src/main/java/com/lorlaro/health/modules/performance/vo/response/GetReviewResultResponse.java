/*
 * Holds the result of a review submission: a data payload with coin counts, a limit flag, growth
 * score, time used, accuracy, analysis text and questions grouped under integer keys.
 */
package com.lorlaro.health.modules.performance.vo.response;

import com.lorlaro.health.base.CallbackBaseResponse;
import com.lorlaro.health.modules.performance.beans.ReviewAnanlysisBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedHashMap;

public class GetReviewResultResponse extends CallbackBaseResponse {
    public Data data;
    public static class Data implements Serializable{
        public String analytical;
        public int add_gold_num;
        public int mine_gold_num;
        public int is_limit;
        public String growth_score;
        public String used_time;
        public String review_accuracy;
        /**
         * LinkedHashMap keeps keys in the order they were inserted.
         */
        public LinkedHashMap<Integer, ArrayList<ReviewAnanlysisBean>> questions;
    }
}
