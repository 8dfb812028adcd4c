/*
 * Holds one homework record, the item type of HomeWorkRecordAdapter; all fields are strings apart
 * from stype and the nested question map.
 */
package com.lorlaro.health.modules.myHomeWork.bean;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public class HomeWorkRecordBean {
    public String homeworks_record_id;
    public String id;
    public String grade;
    public String semester;
    public String uid;
    public String homeworks_id;
    public String school_id;
    public String room_id;
    public String question_conf;
    public String score;
    public String state;
    public String analytical;
    public String start_time;
    public String update_time;
    public String create_time;
    public String name;
    public String submit_time;
    public String deadline_time;
    public String end_time;
    public String student_id;
    public String contents;
    public String homework_name;
    /**
     * Two levels of insertion-ordered maps keyed by integers lead to lists of questions, so
     * iterating them keeps the order in which entries were added.
     */
    public LinkedHashMap<Integer, LinkedHashMap<Integer, ArrayList<HomeWorkQuestions>>> questions;
    public int stype;

}
