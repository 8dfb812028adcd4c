package com.lorlaro.health.modules.main.beans;

import java.util.List;

/**
 * The daily tasks: the task groups and whether today's gold reward was already received.
 */
public class HomeTaskBean {
    public boolean is_received_today;
    public List<HomeNewTaskBean> task;

    /**
     * One task row: done out of condition; key tells the screen that the task opens.
     */
    public static class TaskInfo {
        public String key;
        public String title;
        public int done;
        public int condition;
    }
}
