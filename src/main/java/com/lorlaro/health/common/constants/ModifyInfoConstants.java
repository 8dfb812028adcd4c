/*
 * Numbers which profile field an edit changes. Name, sex, avatar, class location, student number,
 * term and teacher take 1 to 7, binding an email account takes 9, and 8 is unused.
 */
package com.lorlaro.health.common.constants;

public class ModifyInfoConstants {
    /**
     * 修改姓名
     */
    public static final int MODIFY_NAME = 1;
    /**
     * 修改性别
     */
    public static final int MODIFY_SEX = 2;
    /**
     * 修改头像
     */
    public static final int MODIFY_HEAD = 3;
    /**
     * 修改上课地点
     */
    public static final int MODIFY_SCHOOL = 4;
    /**
     * 修改学号
     */
    public static final int MODIFY_STUDENT_NO = 5;
    /**
     * 修改学期
     */
    public static final int MODIFY_TERM_SEMESTER = 6;
    /**
     * 修改老师
     */
    public static final int MODIFY_TEACHER = 7;

    /**
     * 绑定邮箱
     */
    public static final int MODIFY_BIND_ACCOUNT = 9;
}
