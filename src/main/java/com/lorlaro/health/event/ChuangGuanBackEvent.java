/*
 * Carries three ints, cur_sort, tid and level_id. Each is set from the constructor argument of the
 * same name and position.
 */
package com.lorlaro.health.event;

import com.lorlaro.health.base.BaseEvent;

/**
 * Title:闯关返回事件
 */

public class ChuangGuanBackEvent extends BaseEvent {
    public int cur_sort;
    public int tid;
    public int level_id;

    public ChuangGuanBackEvent(int cur_sort, int tid, int level_id) {
        this.cur_sort = cur_sort;
        this.tid = tid;
        this.level_id = level_id;
    }
}
