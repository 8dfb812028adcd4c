package com.lorlaro.health.modules.myHomeWork.bean;

/**
 * A row of the growth ranking: the student, their class or school, growth score and rank (cnt);
 * isMine 1 marks the user's own row.
 */
public class GrowUpBillBean {
    private String name;
    private String head_img;
    private String room_name;
    private String school_name;
    private int score;
    private int cnt;
    private int isMine;

    public String getName() {
        return name;
    }

    public String getHead_img() {
        return head_img;
    }

    public String getRoom_name() {
        return room_name;
    }

    public String getSchool_name() {
        return school_name;
    }

    public int getScore() {
        return score;
    }

    public int getCnt() {
        return cnt;
    }

    public int getIsMine() {
        return isMine;
    }
}
