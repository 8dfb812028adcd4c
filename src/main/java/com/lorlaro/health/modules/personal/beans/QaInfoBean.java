/*
 * Plain holder for one Q&A entry; every field, including ids, times and counts, is a string.
 */
package com.lorlaro.health.modules.personal.beans;

public class QaInfoBean {
    public String id;
    public String cat_id;
    public String title;
    public String content;
    public String url;
    public String state;
    public String create_time;
    public String update_time;
    public String visited_num;
}
