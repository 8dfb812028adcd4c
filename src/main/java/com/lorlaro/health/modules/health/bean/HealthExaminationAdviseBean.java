/*
 * Mutable row data for the examination advise list: several display strings plus three int status
 * fields.
 */
package com.lorlaro.health.modules.health.bean;

public class HealthExaminationAdviseBean {
    public String head_advise;
    public String cate_name;
    public String project_name;
    public String init_result;
    public String unit;
    public String result;
    public String advice;
    public int status;
    public int line_status;
    public int item_status;


    /**
     * Sets only status; every string stays null and the other ints stay 0.
     */
    public HealthExaminationAdviseBean(int status) {
        this.status = status;
    }

    public HealthExaminationAdviseBean() {
    }


}
