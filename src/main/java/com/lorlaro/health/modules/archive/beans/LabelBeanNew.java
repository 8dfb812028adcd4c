/*
 * Serializable label node whose tags list holds child labels of the same type, so labels can nest
 * as a tree.
 */
package com.lorlaro.health.modules.archive.beans;

import java.io.Serializable;
import java.util.List;

/**
 * 档案首页标签实体类
 */
public class LabelBeanNew implements Serializable {
    public String id;
    public boolean isAll;
    public boolean isSelected;
    public String name;
    public String pid;
    public List<LabelBeanNew> tags;
}
