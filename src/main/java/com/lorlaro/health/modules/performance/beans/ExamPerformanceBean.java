/*
 * Holds one exam result: an int id, a float score, and the time used and creation time as strings,
 * set by the full constructor or field by field.
 */
package com.lorlaro.health.modules.performance.beans;

import com.lorlaro.health.base.BaseBean;

public class ExamPerformanceBean extends BaseBean {
    public int id;
    public float score;
    public String used_time;
    public String create_time;
    public ExamPerformanceBean(){}
    public ExamPerformanceBean(int id,float score,String used_time,String create_time){
        this.id=id;
        this.score=score;
        this.used_time=used_time;
        this.create_time=create_time;
    }
}
