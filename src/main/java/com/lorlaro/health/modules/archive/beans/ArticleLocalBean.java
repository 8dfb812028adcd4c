/*
 * Plain row for the xUtils database: a String key marked @Id and seven String fields, each with a
 * getter and setter and no logic between them.
 */
package com.lorlaro.health.modules.archive.beans;

import com.lidroid.xutils.db.annotation.Id;

/**
 * Cached copy of a selected article of the explore page (news database).
 */
public class ArticleLocalBean {
    /**
     * The no-argument constructor lets the database layer create rows by reflection.
     */
    public ArticleLocalBean() {
    }

    /**
     * Primary key of the table; the other fields carry no constraint here and may be null.
     */
    @Id
    private String id;
    private String cate_id;
    private String cate_name;
    private String title;
    private String sub_title;
    private String main_picture_url;
    private String redirect_url;
    /**
     * Text rather than a number, so any count arithmetic needs parsing first.
     */
    private String visited_num;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCate_id() {
        return cate_id;
    }

    public void setCate_id(String cate_id) {
        this.cate_id = cate_id;
    }

    public String getCate_name() {
        return cate_name;
    }

    public void setCate_name(String cate_name) {
        this.cate_name = cate_name;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSub_title() {
        return sub_title;
    }

    public void setSub_title(String sub_title) {
        this.sub_title = sub_title;
    }

    public String getMain_picture_url() {
        return main_picture_url;
    }

    public void setMain_picture_url(String main_picture_url) {
        this.main_picture_url = main_picture_url;
    }

    public String getRedirect_url() {
        return redirect_url;
    }

    public void setRedirect_url(String redirect_url) {
        this.redirect_url = redirect_url;
    }

    public String getVisited_num() {
        return visited_num;
    }

    public void setVisited_num(String visited_num) {
        this.visited_num = visited_num;
    }
}
