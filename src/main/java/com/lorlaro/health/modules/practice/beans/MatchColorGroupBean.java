/*
 * Groups a list of option beans under a group_name with an index.
 */
package com.lorlaro.health.modules.practice.beans;

import java.util.List;

public class MatchColorGroupBean {
    public String group_name;
    public List<MatchColorGroupOptionBean> optionBeanList;
    public int index;
}
