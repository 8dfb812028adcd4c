package com.lorlaro.health.modules.practice.beans;

/**
 * Element type of SortPictureLayout's sort index list; the layout keeps the list but never fills
 * or reads it.
 */
public class SortIndexBean {
}
