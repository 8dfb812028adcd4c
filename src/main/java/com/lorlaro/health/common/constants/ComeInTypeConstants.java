/*
 * Numbers the entry points into question screens, 1 to 12, from practice and simulation through
 * homework, review and e-book practice to the singing contest.
 */
package com.lorlaro.health.common.constants;

public class ComeInTypeConstants {

    public static final int  PRACTICE=1;//练习
    public static final int  SIMULATION=2;//模拟
    public static final int  ERRORLIBRARY=3;//错题库
    public static final int  COLLECTION=4;//收藏
    public static final int  PERFORMANCE=5;//学情分析
    public static final int  PRIMARY=6;//小学题
    public static final int  HOMEWORKING=7;//作业
    public static final int  REVIEW=8;//复习
    public static final int  DEL_ERROR=9;//彻底删除错误的题
    public static final int  E_BOOK=10;//电子书列表
    public static final int  E_BOOK_PRACTICE=11;//电子书练习
    public static final int SING_KING = 12;//唱歌大赛，进入答题

}
