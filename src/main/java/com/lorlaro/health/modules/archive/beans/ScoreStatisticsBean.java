/*
 * Holds one grade's statistics row: a level label, indexes, a progress width and optionally the
 * student's own score, total and record count. The four constructors fill progressively more
 * fields, and any field a constructor does not take keeps its default. semeIndex is set only by
 * the five-argument form, while my_score, totle_score and recode_num are set only by the
 * seven-argument form.
 */
package com.lorlaro.health.modules.archive.beans;

/**
 * 体测成绩统计
 */
public class ScoreStatisticsBean {
    public String grade;
    public int  gradeIndex;
    public int  semeIndex;
    public String score_level;
    public int progress_width;
    /**
     * Defaults to -1 rather than 0, so a bean built without a score carries -1 instead of a zero
     * score.
     */
    public int my_score=-1;
    public int totle_score;
    public int recode_num;
    public ScoreStatisticsBean() {

    }
    public ScoreStatisticsBean(String grade,String score_level,int gradeIndex,int progress_width) {
        this.grade = grade;
        this.score_level = score_level;
        this.gradeIndex = gradeIndex;
        this.progress_width = progress_width;
    }
    public ScoreStatisticsBean(String grade,String score_level,int gradeIndex,int semeIndex,int progress_width) {
        this.grade = grade;
        this.score_level = score_level;
        this.gradeIndex = gradeIndex;
        this.progress_width = progress_width;
        this.semeIndex = semeIndex;

    }
    public ScoreStatisticsBean(String grade,String score_level,int gradeIndex,int progress_width,int my_score,int totle_score,int recode_num) {
        this.grade = grade;
        this.score_level = score_level;
        this.gradeIndex = gradeIndex;
        this.progress_width = progress_width;
        this.my_score = my_score;
        this.totle_score = totle_score;
        this.recode_num = recode_num;
    }
}
