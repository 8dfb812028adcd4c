package com.lorlaro.health.modules.personal.beans;

/**
 * A school the user can pick: its id and name.
 */
public class SchoolBean {
    public int id;
    public String name;
}
