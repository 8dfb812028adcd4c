/*
 * Stores one support as a cache row for ZoneDbUtil, keyed by its string id and linked to its
 * dynamic through zone_id. create_time is kept as a long for ordering, and support_id as an int
 * copy of the id.
 */
package com.lorlaro.health.modules.archive.db;

import com.lidroid.xutils.db.annotation.Id;

public class ZoneSupportDBBean {
	public ZoneSupportDBBean(){}
	public @Id String id;
	public int support_id;

	public int getSupport_id() {
		return support_id;
	}

	public void setSupport_id(int support_id) {
		this.support_id = support_id;
	}

	public String getId() {
		return id;
	}
	public  void setId(String id) {
		this.id = id;
	}
	public String m_student_id;
	public String zone_id;
	public String user_name;

	public String getM_student_id() {
		return m_student_id;
	}

	public void setM_student_id(String m_student_id) {
		this.m_student_id = m_student_id;
	}

	public String getZone_id() {
		return zone_id;
	}

	public void setZone_id(String zone_id) {
		this.zone_id = zone_id;
	}

	public long getCreate_time() {
		return create_time;
	}

	public void setCreate_time(long create_time) {
		this.create_time = create_time;
	}

	public long create_time;

	public String getUser_name() {
		return user_name;
	}

	public void setUser_name(String user_name) {
		this.user_name = user_name;
	}
}
