package com.lorlaro.health.modules.health.bean;

import java.util.List;

/**
 * One entry of the result list. project_list stays null unless it is assigned.
 */
public class HealthExaminationResultBean {

    /**
     * View type in the result list: 0 top, 1 item, 2 bottom
     */
    public int item_type;
    public String cate_name;
    public String project_name;
    public String normal_ranger;
    public String result_no_normal;
    public List<ProjectData> project_list;


}
