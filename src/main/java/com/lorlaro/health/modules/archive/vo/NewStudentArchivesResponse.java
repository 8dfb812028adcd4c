/*
 * Response for the archive feed, which GetNewStudentArchivesPresenterImpl parses for both of its
 * requests. Its data is a nested DataBean reached only through getData and setData. DataBean holds
 * a time value, the main list of ZoneBean entries, and separate lists of new comments, supports,
 * deletions, unapprovals and comment deletions. It also holds activity entries, an activity time
 * string and expired activity ids. Nothing here sets default values, so any field is null unless
 * the parser or a setter fills it.
 */
package com.lorlaro.health.modules.archive.vo;

import com.lorlaro.health.base.BaseResponse;
import com.lorlaro.health.modules.archive.beans.CommentsBean;
import com.lorlaro.health.modules.archive.beans.ZoneBean;
import com.lorlaro.health.modules.archive.beans.ZoneSupportBean;

import java.util.List;

public class NewStudentArchivesResponse extends BaseResponse {

    /**
     * Private with accessors, unlike the public data fields of the other response classes here, so
     * callers must go through getData.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Static nested, so it can be created without an enclosing response instance, as a
     * deserializer needs.
     */
    public static class DataBean {

        /**
         * Stored as an int, while activity_time below is kept as a String.
         */
        private int time;
        private List<ZoneBean> list;
        private List<CommentsBean> new_comment;
        private List<ZoneSupportBean> new_support;
        /**
         * Deleted and unapproved entries reuse ZoneBean, so they have the same shape as feed
         * entries.
         */
        private List<ZoneBean> new_delete;
        private List<ZoneBean> new_unapprove;
        /**
         * Deleted comments reuse CommentsBean, the same type as new_comment.
         */
        private List<CommentsBean> new_comment_delete;
        private List<ZoneBean> activity_list;
        private String activity_time;
        /**
         * Expired activity ids are kept as strings.
         */
        private List<String> expired_activity_ids;

        /**
         * Every getter returns the stored list itself, not a copy, so changes made by a caller
         * alter this response in place.
         */
        public List<String> getExpired_activity_ids() {
            return expired_activity_ids;
        }

        public void setExpired_activity_ids(List<String> expired_activity_ids) {
            this.expired_activity_ids = expired_activity_ids;
        }

        public String getActivity_time() {
            return activity_time;
        }

        public void setActivity_time(String activity_time) {
            this.activity_time = activity_time;
        }

        public List<ZoneBean> getActivity_list() {
            return activity_list;
        }

        public void setActivity_list(List<ZoneBean> activity_list) {
            this.activity_list = activity_list;
        }

        public int getTime() {
            return time;
        }

        public void setTime(int time) {
            this.time = time;
        }

        public List<ZoneBean> getList() {
            return list;
        }

        public void setList(List<ZoneBean> list) {
            this.list = list;
        }

        public List<CommentsBean> getNew_comment() {
            return new_comment;
        }

        public void setNew_comment(List<CommentsBean> new_comment) {
            this.new_comment = new_comment;
        }

        public List<ZoneSupportBean> getNew_support() {
            return new_support;
        }

        public void setNew_support(List<ZoneSupportBean> new_support) {
            this.new_support = new_support;
        }

        public List<ZoneBean> getNew_delete() {
            return new_delete;
        }

        public void setNew_delete(List<ZoneBean> new_delete) {
            this.new_delete = new_delete;
        }

        public List<ZoneBean> getNew_unapprove() {
            return new_unapprove;
        }

        public void setNew_unapprove(List<ZoneBean> new_unapprove) {
            this.new_unapprove = new_unapprove;
        }

        public List<CommentsBean> getNew_comment_delete() {
            return new_comment_delete;
        }

        public void setNew_comment_delete(List<CommentsBean> new_comment_delete) {
            this.new_comment_delete = new_comment_delete;
        }
    }
}
