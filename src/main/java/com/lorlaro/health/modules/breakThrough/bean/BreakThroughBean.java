/*
 * Holds one group of levels as public fields: an id, a title, a score text and the list of level
 * beans. The title and score getters turn null into an empty string, so views can show them
 * directly.
 */
package com.lorlaro.health.modules.breakThrough.bean;

import java.util.List;

public class BreakThroughBean {

    public String tid;
    public String max_chengjiu;
    public String title;
    public List<BreakThroughHardBean> level_list;

    public String getTid() {
        return tid;
    }

    public String getTitle() {
        return title==null? "":title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getMax_chengjiu() {
        return max_chengjiu==null? "":max_chengjiu;
    }

    public void setMax_chengjiu(String max_chengjiu) {
        this.max_chengjiu = max_chengjiu;
    }

    /**
     * Unlike the two string getters, this applies no default and returns null if the list was
     * never set.
     */
    public List<BreakThroughHardBean> getLevel_list() {
        return level_list;
    }

    public void setLevel_list(List<BreakThroughHardBean> level_list) {
        this.level_list = level_list;
    }
}
