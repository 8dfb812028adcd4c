/*
 * Holds one homework question. Every field is a string except the int is_favorite, and the class
 * is the element type of the nested question lists in HomeWorkRecordBean.
 */
package com.lorlaro.health.modules.myHomeWork.bean;

public class HomeWorkQuestions {
    public String id;
    public String qid;
    public String homeworks_id;
    public String paper_range;
    public String grade;
    public String question_type;
    public String question_score;
    public String answer_range;
    public String answer;
    public String content;
    public String sort;
    public String answer_parse;
    public String semester;
    public String create_account;
    public String create_time;
    public String student_vip_package;
    public String creator;
    public String type;
    public String state;
    public String vip_package;
    public String custom_select;
    public String serial_number;
    public int is_favorite;

}
