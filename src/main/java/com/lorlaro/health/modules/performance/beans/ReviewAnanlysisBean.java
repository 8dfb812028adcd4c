/*
 * Holds one reviewed question's ids, answers, accuracy, time used, stype and question type as a
 * Serializable object with public fields.
 */
package com.lorlaro.health.modules.performance.beans;

import java.io.Serializable;

public class ReviewAnanlysisBean implements Serializable {

    public String id;
    public String review_id;
    public String qid;
    public String answer;
    public String upload_answer;
    public String accuracy;
    public String used_time;
    public int stype;
    public String question_type;

}
