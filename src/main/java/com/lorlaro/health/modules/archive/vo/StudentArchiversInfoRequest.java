/*
 * Filter request for a student's archive list. It carries a date range as the stime and etime
 * strings, student and school ids, tag and type filters, and last_time.
 */
package com.lorlaro.health.modules.archive.vo;

import com.lorlaro.health.base.BaseRequest;

/**
 * Description:获取 成长档案jsonData
 */
public class StudentArchiversInfoRequest extends BaseRequest {

    public String stime;
    public String etime;
    public int student_id;
    public int sub_type;
    public int tag_id;
    public int e_type;
    public int type3;
    public int last_time;//获取大于等于此时间得活动
    public int school_id;
    public int rt_type;//tag_id=2得时候，rt_type=1：体质测试，rt_type=2：x项满分

}
