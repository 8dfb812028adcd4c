/*
 * Project id, name and string status for HealthManAdapter.
 */
package com.lorlaro.health.modules.health.bean;

public class HealthManProjectBean {

    public String project_id;
    public String project_name;
    public String project_status;
}
