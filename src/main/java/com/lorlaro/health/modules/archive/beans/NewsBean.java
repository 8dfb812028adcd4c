/*
 * Bean with no fields and only a public no-argument constructor.
 */
package com.lorlaro.health.modules.archive.beans;

public class NewsBean {
	public NewsBean(){}
}
