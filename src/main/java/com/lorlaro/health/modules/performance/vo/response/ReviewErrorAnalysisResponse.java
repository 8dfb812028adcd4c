/*
 * Holds a list of review error entries, each a ReviewAnalysis with question content, answers,
 * parse and explain text, accuracy, score and ids.
 */
package com.lorlaro.health.modules.performance.vo.response;

import com.lorlaro.health.base.CallbackBaseResponse;

import java.util.ArrayList;

public class ReviewErrorAnalysisResponse extends CallbackBaseResponse {

    public ArrayList<ReviewAnalysis> data;
    /**
     * This is a non-static inner class, so each instance is tied to an enclosing response. stype
     * and is_favorite are ints, and every other field is a String.
     */
    public class ReviewAnalysis{
        public String knowledge_article;
        public String id;
        public String used_time;
        public String sub_id;
        public int stype;
        public String question_type;
        public String accuracy;
        public String content;
        public String answer;
        public String question_answer;
        public String upload_answer;
        public String answer_range;
        public String answer_parse;
        public String making_explain;
        public String detail;
        public String review_id;
        public String qid;
        public String correct;
        public String question_score;
        public int is_favorite;
        public String custom_select;
    }

}
