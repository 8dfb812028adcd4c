/*
 * Reply model for a page of growth records: each ListBean is one record and carries the fields of
 * every record kind side by side (exam, homework, video, images and question counts), read only
 * through getters. A field that a record's kind does not use keeps its default, null for objects
 * and 0 for numbers, so a zero cannot tell a missing value from a real one.
 */
package com.lorlaro.health.modules.archive.vo;

import com.lorlaro.health.base.BaseResponse;

import java.util.List;
import java.util.Map;

/**
 * A filtered page of a student's growth records (getStudentArchives2): data.list. create_time and
 * class_time are in seconds; question_num maps a question type to its count.
 */
public class StudentArchiversInfoResponse extends BaseResponse {
    /**
     * Null when the reply has no data object.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            /**
             * Ids and times arrive as text while rt_type, type and state are ints, so each needs
             * its own conversion.
             */
            private String id;
            private int rt_type;
            private String stype;
            private int type;
            private String tag_name;
            /**
             * Seconds as text: parse to long and multiply by 1000 for a Date, so "60" gives 60000
             * milliseconds.
             */
            private String create_time;
            private String class_time;
            private String video;
            private String contents;
            private int state;
            private String teacher_name;
            private int course;
            /**
             * score is text but total_score is an int, so score must be parsed before the two are
             * compared.
             */
            private String score;
            private int total_score;
            private String exam_type;
            private String exam_name;
            private String name;
            private int homework_total_score;
            private double accuracy;
            private int level;
            private int review_question_num;
            private String title;
            private String admin_id;
            /**
             * Null, not empty, when the reply has no image key, so check it before iterating.
             */
            private List<String> img_arr;
            /**
             * Keys are strings, so look up "1", not 1: with an Integer key, get finds nothing and
             * returns null.
             */
            private Map<String, Integer> question_num;

            public String getId() {
                return id;
            }

            public int getRt_type() {
                return rt_type;
            }

            public String getStype() {
                return stype;
            }

            public int getType() {
                return type;
            }

            public String getTag_name() {
                return tag_name;
            }

            public String getCreate_time() {
                return create_time;
            }

            public String getClass_time() {
                return class_time;
            }

            public String getVideo() {
                return video;
            }

            public String getContents() {
                return contents;
            }

            public int getState() {
                return state;
            }

            public String getTeacher_name() {
                return teacher_name;
            }

            public int getCourse() {
                return course;
            }

            public String getScore() {
                return score;
            }

            public int getTotal_score() {
                return total_score;
            }

            public String getExam_type() {
                return exam_type;
            }

            public String getExam_name() {
                return exam_name;
            }

            public String getName() {
                return name;
            }

            public int getHomework_total_score() {
                return homework_total_score;
            }

            public double getAccuracy() {
                return accuracy;
            }

            public int getLevel() {
                return level;
            }

            public int getReview_question_num() {
                return review_question_num;
            }

            public String getTitle() {
                return title;
            }

            public String getAdmin_id() {
                return admin_id;
            }

            public List<String> getImg_arr() {
                return img_arr;
            }

            public Map<String, Integer> getQuestion_num() {
                return question_num;
            }
        }
    }
}
