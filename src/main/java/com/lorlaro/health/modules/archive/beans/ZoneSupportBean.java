/*
 * Holds one support entry of a growth record as plain string fields. Being Serializable, it can be
 * put whole into an Intent or Bundle. Every value is text, ids and times included, so callers
 * parse numbers themselves.
 */
package com.lorlaro.health.modules.archive.beans;

import java.io.Serializable;

/**
 * A support (like) on a growth record; create_time is in seconds, state "1" added, "2" withdrawn.
 */
public class ZoneSupportBean implements Serializable {

    private String id;
    /**
     * Record this support belongs to; SupportArchivesResponse.DataBean returns the same key name.
     */
    private String evaluation_id;
    private String m_student_id;
    private String user_name;
    private String user_avatar;
    private String sex;
    /**
     * Compared as text, "99" sorts after "100", so order by the parsed number.
     */
    private String create_time;
    private String state;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getEvaluation_id() {
        return evaluation_id;
    }

    public void setEvaluation_id(String evaluation_id) {
        this.evaluation_id = evaluation_id;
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

    public String getUser_avatar() {
        return user_avatar;
    }

    public void setUser_avatar(String user_avatar) {
        this.user_avatar = user_avatar;
    }

    public String getSex() {
        return sex;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getState() {
        return state;
    }
}
