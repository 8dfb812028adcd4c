/*
 * Holds one place with address text, coordinates, a search keyword and two separate selection
 * markers.
 */
package com.lorlaro.health.modules.archive.beans;

public class LocationBean {
	public String address;
	public String address_detail;
	public String keyWord;
	public double lat;
	public double log;
	public int	statu;//0未选中，1选中
	public LocationBean(){
	}
	public boolean is_select =  false;
}
