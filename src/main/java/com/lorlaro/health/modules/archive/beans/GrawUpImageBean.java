/*
 * Wraps one image string; the no-argument constructor leaves it null.
 */
package com.lorlaro.health.modules.archive.beans;

public class GrawUpImageBean {
	public String image;
	public GrawUpImageBean(String image){
		this.image = image;
	}
	public GrawUpImageBean(){
	}
}
