package com.lorlaro.health.modules.main.beans;

import com.lidroid.xutils.db.annotation.Id;

/**
 * Badge state of the home and "me" screens, one row per user (id is the user id). The *Red fields
 * count unseen items; the *Num fields and review_num are the totals last reported by the server.
 */
public class DesktopRedBean {
    public DesktopRedBean() {
    }

    @Id
    public String id;
    public int friendRed;
    public int messageRed;
    public int examRed;
    public int practiceRed;
    public int homeworkRed;
    public int homeworkRecordRed;
    public int homeworkNum;
    public int homeworkRecordNum;
    public int practiceNum;
    public int examNum;
    public int errorNum;
    public int collectNum;
    public int review_num;

    public void setExamRed(int examRed) {
        this.examRed = examRed;
    }
}
