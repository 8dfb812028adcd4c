/*
 * One project's result strings, unit, NormalMinMax and NormalData list.
 */
package com.lorlaro.health.modules.health.bean;

import java.util.List;

public class ProjectData {

    public String init_result;
    public NormalMinMax normalMinMax;
    public String unit;
    public String analysis_desc;
    public String analysis_result;
    public List<NormalData> normal_data;

}
