/*
 * Row class for the xUtils database that keeps one growth record flat, one public field per
 * column, with a public no-argument constructor for the library to build rows. Only some fields
 * have getters or setters; the rest are read and written directly.
 */
package com.lorlaro.health.modules.archive.db;

import com.lidroid.xutils.db.annotation.Id;

/**
 * Cached growth record of the IM database. id joins login user, record id and user type
 * ("12_345_2"), so each viewer and role keeps its own copy; zone_id is the server record id and
 * create_time its time in seconds, used to page the cache.
 */
public class ZoneDBBean {
    public ZoneDBBean() {
    }

    /**
     * Composed key, not generated: the same record cached for user types 2 and 1 gets ids
     * "12_345_2" and "12_345_1", so it is stored as two rows.
     */
    @Id
    public String id;
    public String zone_id;
    /**
     * The login user and user type are also stored on their own, so the rows of one viewer and
     * role can be selected by column rather than by splitting id.
     */
    public String login_user_id;
    public String user_type;
    public String user_id;
    public String user_name;
    public String type;
    public String sub_type;
    public String content;
    public String img;
    /**
     * A long of seconds sorts and compares numerically, which paging by time needs; multiply by
     * 1000 for Java milliseconds, so 60 gives 60000.
     */
    public long create_time;
    public String limit_type;
    public int is_support;
    public String video;
    public int source;
    public int activity_id;
    public String admin_id;
    public String location;
    /**
     * Coordinates are kept as text and must be parsed before any arithmetic.
     */
    public String longitude;
    public String latitude;
    public String school_name;
    public String head_img;
    public String sex;
    public String tag_name;
    public boolean finish;

    public String getVideo() {
        return video;
    }

    public void setVideo(String video) {
        this.video = video;
    }

    public int getSource() {
        return source;
    }

    public void setSource(int source) {
        this.source = source;
    }

    public int getActivity_id() {
        return activity_id;
    }

    public void setActivity_id(int activity_id) {
        this.activity_id = activity_id;
    }

    public String getAdmin_id() {
        return admin_id;
    }

    public void setAdmin_id(String admin_id) {
        this.admin_id = admin_id;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getSchool_name() {
        return school_name;
    }

    public void setSchool_name(String school_name) {
        this.school_name = school_name;
    }

    public String getHead_img() {
        return head_img;
    }

    public void setHead_img(String head_img) {
        this.head_img = head_img;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getTag_name() {
        return tag_name;
    }

    public void setTag_name(String tag_name) {
        this.tag_name = tag_name;
    }

    public boolean isFinish() {
        return finish;
    }

    public void setFinish(boolean finish) {
        this.finish = finish;
    }

    public String getZone_id() {
        return zone_id;
    }

    public void setIs_support(int is_support) {
        this.is_support = is_support;
    }
}
