package com.lorlaro.health.modules.archive.beans;

/**
 * 校园活动
 */

public class ZoneActivityBean {
    /**
     * Every field except hot_num is a String, including numeric codes such as stype, level and
     * state. Compare them as text, for example "1" rather than 1.
     */
    public String id;
    /**
     * 运动项目，为接口返回值：
     *  1：跳绳运动
     *  2：踩多彩毽子运动
     *  3：拍皮球运动
     *  4：轮滑运动
     *  5：平板支撑运动
     *  6：平衡木运动
     *  7：原地投沙包运动
     *  8：可调节足球门的三人制联赛
     *  9：正面双手传接球
     *  10：足球踢准
     *  11：跳投
     *  12：跳绳定数联赛
     *  13：跳绳限时联赛
     *  14：立定跳远
     *  15:一分钟跳绳
     */
    public String stype;
    /**
     * 赛制名字
     * 内容可以是以下项：日常活动、年级联赛、班级联赛、自由联赛、校级联赛。;
     */
    public String otype;
    /**
     * 年级，根据字典接口dict.html里的grade返回值：
     * 1：一年级
     * 2：二年级
     * 3：三年级
     * 4：四年级
     * 5：五年级
     * 6：六年级
     * 7：初一
     * 8：初二
     * 9：初三
     * 10：高一
     * 11：高二
     * 12：高三
     * 默认不填则入学时与grade_status_year取同一年份，如18年五年级默认不填十七年
     */
    public String level;
    /**
     * 主题，可预设，如 电视联赛
     */
    public String title;
    /**
     * 主办单位
     */
    public String organizer;
    /**
     * 地点
     */
    public String address;
    /**
     * 图片地址
     */
    public String img_url;
    /**
     * 简介
     */

    public String content;
    /**
     * 开始时间截
     */
    public String stime;
    /**
     * 结束时间截
     */
    public String etime;
    /**
     * 评测上传截止时间
     */
    public String evaluation_upload_etime;
    /**
     * 标签，某活动的特别标签，用于逗号分隔，如微信,青少年,男子,体育
     */
    public String tag;
    /**
     * 0-待复核（学校创建的视为待复核），1-复核通过（管理员通过，可修改录分），2-复核未通过
     */
    public String state;
    /**
     * 关于某活动的家长评测时间范围标志，各家长根据接口可计算是否某活动开始评测时间
     */
    public String stage;
    /**
     * 年份
     */
    public String year;
    /**
     * 辅导员id/校体育老师id
     */
    public String uid;
    /**
     * hot_num is the only numeric field and defaults to 0.
     */
    public int hot_num;
    public String create_time;
    public String update_time;

    public String is_additional;

}
