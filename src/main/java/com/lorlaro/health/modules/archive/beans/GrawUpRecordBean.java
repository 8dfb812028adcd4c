/*
 * Plain record of one entry with type codes, ids, text, date parts and an image list, all held in
 * public fields.
 */
package com.lorlaro.health.modules.archive.beans;

import java.util.List;

/**
 * 成长档案图文视频记录
 */
public class GrawUpRecordBean {
	public static final int MUSIC = 1;
	public static final int PAINT = 2;
	public int type;
	public int sub_type;
	public String id;
	public String student_id;
	public String school_id;
	public String content;
	public String date;
	public String month;
	public String create_time;
	public String image;
	public String year;
	public String hour;
	public String semester;	public List<String> image_list;
	/**
	 * No constructor is declared, so showMonth starts false until a caller sets it.
	 */
	public boolean showMonth = false;
}
