/*
 * Describes one image by path, optional URL, a del flag and two int codes, type and medie_type.
 * Field initializers run before each constructor body, so del stays true and type stays 1 unless
 * the chosen constructor assigns them. medie_type stays 0 until setMedie_type is called.
 */
package com.lorlaro.health.modules.archive.beans;

public class ImageBean {
	public ImageBean(String image_path, String image_url,boolean del) {
		this.image_path = image_path;
		this.image_url = image_url;
		this.del = del;
	}

	public String image_path;
	public String image_url;//成长档案用
	public boolean del = true;
	public ImageBean() {
	}
	public ImageBean(String image_path, boolean del) {
		this.image_path = image_path;
		this.del = del;
	}
	public ImageBean(String image_path, boolean del,int type) {
		this.image_path = image_path;
		this.del = del;
		this.type=type;
	}

	public  int medie_type;

	public  int type = 1;

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public int getMedie_type() {
		return medie_type;
	}

	public void setMedie_type(int medie_type) {
		this.medie_type = medie_type;
	}
}
