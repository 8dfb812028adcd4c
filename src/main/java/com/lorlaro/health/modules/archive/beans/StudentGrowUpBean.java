package com.lorlaro.health.modules.archive.beans;

import com.lidroid.xutils.db.annotation.Id;

/**
 * Local row of a student's growth record (archives database). id is
 * "<user id>_<student id>_<rt_type>_<record id>" and uid "<user id>_<student id>"; time and
 * create_time are in seconds. rt_type picks the kind of record (1 archive post, 2 attendance,
 * 3 score, 4 exam, 5 practice, 6 question-type training, 7 review); img_arr is a comma-separated
 * list of image URLs and question_num a ready "题型：n题" text.
 */
public class StudentGrowUpBean {
    public StudentGrowUpBean() {
    }

    @Id
    public String id;
    public String uid;
    public String record_id;
    public int rt_type;
    public long time;
    public String stype;
    public int type;
    public String tag_name;
    public String create_time;
    public String class_time;
    public String video;
    public String contents;
    public int state;
    public String teacher_name;
    public int course;
    public String score;
    public int total_score;
    public String exam_type;
    public String exam_name;
    public String name;
    public int homework_total_score;
    public int accuracy;
    public int level;
    public int review_question_num;
    public String title;
    public String admin_id;
    public String img_arr;
    public String question_num;
    public int activity_id;

    public String getVideo() {
        return video;
    }

    public int getActivity_id() {
        return activity_id;
    }
}
