/*
 * Plain holder for a category with a numeric id and a name.
 */
package com.lorlaro.health.modules.personal.beans;

/**
 * 钻研健康Bean
 */
public class QaCateBean {
    public int id;
    public String name;
}
