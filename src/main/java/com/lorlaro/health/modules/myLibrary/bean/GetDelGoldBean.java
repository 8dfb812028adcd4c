/*
 * Persistable record keyed by id that holds a boolean flag and a day value stored as a String.
 */
package com.lorlaro.health.modules.myLibrary.bean;

import com.lidroid.xutils.db.annotation.Id;

public class GetDelGoldBean {

	@Id
	private String id;
	private boolean isGetDelErrorGold;
	private String delErrorGoldDay;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public boolean isGetDelErrorGold() {
		return isGetDelErrorGold;
	}

	public void setGetDelErrorGold(boolean getDelErrorGold) {
		isGetDelErrorGold = getDelErrorGold;
	}

	public String getDelErrorGoldDay() {
		return delErrorGoldDay;
	}

	public void setDelErrorGoldDay(String delErrorGoldDay) {
		this.delErrorGoldDay = delErrorGoldDay;
	}
}
