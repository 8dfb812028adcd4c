/*
 * Plain row for the xUtils database: a String key marked @Id plus six fields, each with a getter
 * and setter and no logic between them.
 */
package com.lorlaro.health.modules.archive.beans;

import com.lidroid.xutils.db.annotation.Id;

/**
 * Cached copy of a running activity of the explore page (news database), shown before the
 * network reply; stime and etime are in seconds.
 */
public class ActivityLocalBean {
    /**
     * The no-argument constructor lets the database layer create rows by reflection.
     */
    public ActivityLocalBean() {
    }

    @Id
    private String id;
    private String title;
    private String content;
    private String img_url;
    /**
     * Kept as text; parse to a number before comparing times.
     */
    private String stime;
    private String etime;
    /**
     * Unlike the times this is an int, and it is 0 when never set.
     */
    private int hot_num;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getImg_url() {
        return img_url;
    }

    public void setImg_url(String img_url) {
        this.img_url = img_url;
    }

    public String getStime() {
        return stime;
    }

    public void setStime(String stime) {
        this.stime = stime;
    }

    public String getEtime() {
        return etime;
    }

    public void setEtime(String etime) {
        this.etime = etime;
    }

    public int getHot_num() {
        return hot_num;
    }

    public void setHot_num(int hot_num) {
        this.hot_num = hot_num;
    }
}
