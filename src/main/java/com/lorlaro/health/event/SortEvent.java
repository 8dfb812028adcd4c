/*
 * A BaseEvent carrying two strings, sort and sortname, plus an int fromType; the constructor takes
 * them in the order sort, fromType, sortname.
 */
package com.lorlaro.health.event;

import com.lorlaro.health.base.BaseEvent;

/**
 * 排行条件返回
 */

public class SortEvent extends BaseEvent {
    public String sort;
    public int fromType;
    public String sortname;

    public SortEvent(String sort,int fromType,String sortname) {
        this.sort = sort;
        this.fromType= fromType;
        this.sortname =sortname;
    }
}
