/*
 * Holds two static int photo-kind codes, 1 and 2.
 */
package com.lorlaro.health.modules.archive.beans;

/**
 * 图片类型
 */
public class PhotoType {
	public static int NORMAL_PHOTO = 1;//普通裁剪
	public static int ART_PHOTO = 2;//无裁剪
}
