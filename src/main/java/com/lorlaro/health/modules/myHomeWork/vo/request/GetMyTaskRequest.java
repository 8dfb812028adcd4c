/*
 * Task query carrying homework id, limit defaulting to 10, user, student and school identifiers,
 * plus type, state and date filters.
 */
package com.lorlaro.health.modules.myHomeWork.vo.request;

import com.lorlaro.health.base.BaseRequest;

public class GetMyTaskRequest extends BaseRequest {
    public int homework_id = 0;
    public int limit = 10;

    public int uid;
    public String student_no;
    public int school_id;
    //0：获取全部类型
    //1：获取口令达标测验类型作业
    //2:获取背诵默写类型作业
    //3:供应链
    //4:晨诵记录
    public int type;
    public int state;
    public int time;//查询日期，格式1538064638
}
