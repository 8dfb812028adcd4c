package com.lorlaro.health.modules.main.vo.response;

import com.lorlaro.health.base.BaseResponse;
import com.lorlaro.health.modules.practice.beans.ArtPracticeBean;

import java.util.ArrayList;
import java.util.LinkedHashMap;

/**
 * The questions of a review: review_id and the questions grouped by question type.
 */
public class GetReviewQuestionResponse extends BaseResponse {
    public DataBean data;

    public static class DataBean {
        public int review_id;
        public LinkedHashMap<Integer, ArrayList<ArtPracticeBean>> questions;
    }
}
