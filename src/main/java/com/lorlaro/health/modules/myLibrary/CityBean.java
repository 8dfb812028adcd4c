/*
 * Serializable city record with a name, a number, pinyin fields for sorting and a list of Region
 * entries. It is read and written only through its getters and setters.
 */
package com.lorlaro.health.modules.myLibrary;

import com.lidroid.xutils.db.annotation.Id;

import java.io.Serializable;
import java.util.List;

public class CityBean implements Serializable{

    @Id
	private String city_number;
	private String city_name;
	private String sortLetters; //显示数据拼音的首字母
	private String allPinyin;   //所有拼音
	private String firstPinyin; //拼音首字母
    /**
     * Region also implements Serializable, so a CityBean that holds this list can still be
     * serialized as a whole.
     */
    private List<Region> citys;

    public List<Region> getCitys() {
        return citys;
    }

    public void setCitys(List<Region> citys) {
        this.citys = citys;
    }

    public String getCity_number() {
		return city_number;
	}

	public void setCity_number(String city_number) {
		this.city_number = city_number;
	}

	public String getCity_name() {
		return city_name;
	}

	public void setCity_name(String city_name) {
		this.city_name = city_name;
	}

	public String getSortLetters() {
		return sortLetters;
	}

	public void setSortLetters(String sortLetters) {
		this.sortLetters = sortLetters;
	}

	public String getAllPinyin() {
		return allPinyin;
	}

	public void setAllPinyin(String allPinyin) {
		this.allPinyin = allPinyin;
	}

	public String getFirstPinyin() {
		return firstPinyin;
	}

	public void setFirstPinyin(String firstPinyin) {
		this.firstPinyin = firstPinyin;
	}
}
