/*
 * Record identified by an @Id string for the xUtils database layer, with a delTime counter that
 * starts at 1 for a new object and a selectIndex. Both are reached only through plain getters and
 * setters.
 */
package com.lorlaro.health.modules.practice.beans;

import com.lidroid.xutils.db.annotation.Id;

public class DelTimesBean {

    @Id
    private String id;
    private int delTime = 1;
    private int selectIndex;


    public int getSelectIndex() {
        return selectIndex;
    }

    public void setSelectIndex(int selectIndex) {
        this.selectIndex = selectIndex;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getDelTime() {
        return delTime;
    }

    public void setDelTime(int delTime) {
        this.delTime = delTime;
    }
}
