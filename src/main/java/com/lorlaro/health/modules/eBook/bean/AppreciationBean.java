package com.lorlaro.health.modules.eBook.bean;

/**
 * An appreciation task. Old-format tasks are opened by item_id and record_id and carry a name
 * ("unit-title"); new-format ones have no name and are opened by id. state: 0 open, 1 done in
 * time, 2 done late, 3 timed out; task_state 1 running, 2 ended; min_time and use_time are in
 * seconds, submit_time and create_time are times in seconds.
 */
public class AppreciationBean {
    public String id;
    public String item_id;
    public String record_id;
    public String name;
    public String stype;
    public String ttype;
    public String state;
    public String task_state;
    public String min_time;
    public String use_time;
    public String submit_time;
    public String create_time;
    private String title;
    private String stime;
    private String deadline_time;

    public String getTitle() {
        return title;
    }

    public String getStime() {
        return stime;
    }

    public String getDeadline_time() {
        return deadline_time;
    }
}
