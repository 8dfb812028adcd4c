/*
 * Holds one feed record as plain fields behind getters and setters, with two nested lists: the
 * supports and the comments. Most values, among them the record and student ids, the comment
 * count, the coordinates and the codes, are Strings, so callers compare and parse rather than do
 * arithmetic here. Being Serializable, the whole record, lists included, can go through Java
 * serialization, such as an Intent extra, which requires every element of those lists to be
 * serializable too. No method holds logic.
 */
package com.lorlaro.health.modules.archive.beans;

import java.io.Serializable;
import java.util.List;

/**
 * One growth record ("dynamic") of the feed, with its supports and comments. create_time is in
 * seconds; img is a comma-separated list of image URLs and img_height their "width:height" ratio;
 * unapprove_index lists the indexes of unapproved images. cur_viewpage_index/size only keep the
 * image pager position of the row on screen.
 */
public class ZoneBean implements Serializable {

    private String id;
    private String m_student_id;
    private String user_name;
    private String head_img;
    private String sex;
    private String school_name;
    /**
     * type, sub_type, limit_type and state are String codes; compare them with equals.
     */
    private String type;
    private String sub_type;
    private String tag_name;
    private String contents;
    private String img;
    /**
     * Has a getter but no setter, like state and unapprove_index; these three are filled only when
     * the object is deserialized or written by reflection.
     */
    private String img_height;
    private String video;
    private String create_time;
    private String limit_type;
    /**
     * int fields stay 0 and finish stays false when the data never sets them.
     */
    private int is_support;
    private int source;
    private int activity_id;
    private String admin_id;
    private String location;
    /**
     * Coordinates are text; parse before any numeric use.
     */
    private String longitude;
    private String latitude;
    private boolean finish;
    private String state;
    private String unapprove_index;
    /**
     * Stored apart from the comment list, so after a comment is added to the list the count has to
     * be set on its own.
     */
    private String comment_num;
    /**
     * Both lists stay null until set or deserialized, so check before iterating.
     */
    private List<ZoneSupportBean> support;
    private List<CommentsBean> comment;
    /**
     * Both start at 0 and change only through their setters; the caller keeps the index within the
     * size.
     */
    private int cur_viewpage_index;
    private int cur_viewpage_size;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getM_student_id() {
        return m_student_id;
    }

    public void setM_student_id(String m_student_id) {
        this.m_student_id = m_student_id;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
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

    public String getSchool_name() {
        return school_name;
    }

    public void setSchool_name(String school_name) {
        this.school_name = school_name;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getSub_type() {
        return sub_type;
    }

    public void setSub_type(String sub_type) {
        this.sub_type = sub_type;
    }

    public String getTag_name() {
        return tag_name;
    }

    public void setTag_name(String tag_name) {
        this.tag_name = tag_name;
    }

    public String getContents() {
        return contents;
    }

    public void setContents(String contents) {
        this.contents = contents;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getImg_height() {
        return img_height;
    }

    public String getVideo() {
        return video;
    }

    public void setVideo(String video) {
        this.video = video;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getLimit_type() {
        return limit_type;
    }

    public void setLimit_type(String limit_type) {
        this.limit_type = limit_type;
    }

    public int getIs_support() {
        return is_support;
    }

    public void setIs_support(int is_support) {
        this.is_support = is_support;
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

    public boolean isFinish() {
        return finish;
    }

    public void setFinish(boolean finish) {
        this.finish = finish;
    }

    public String getState() {
        return state;
    }

    public String getUnapprove_index() {
        return unapprove_index;
    }

    public String getComment_num() {
        return comment_num;
    }

    public void setComment_num(String comment_num) {
        this.comment_num = comment_num;
    }

    /**
     * Returns the stored list itself, so adding to it changes this record.
     */
    public List<ZoneSupportBean> getSupport() {
        return support;
    }

    public void setSupport(List<ZoneSupportBean> support) {
        this.support = support;
    }

    public List<CommentsBean> getComment() {
        return comment;
    }

    /**
     * Stores the given list by reference; later changes to it show through getComment.
     */
    public void setComment(List<CommentsBean> comment) {
        this.comment = comment;
    }

    public int getCur_viewpage_index() {
        return cur_viewpage_index;
    }

    public void setCur_viewpage_index(int cur_viewpage_index) {
        this.cur_viewpage_index = cur_viewpage_index;
    }

    public int getCur_viewpage_size() {
        return cur_viewpage_size;
    }

    public void setCur_viewpage_size(int cur_viewpage_size) {
        this.cur_viewpage_size = cur_viewpage_size;
    }
}
