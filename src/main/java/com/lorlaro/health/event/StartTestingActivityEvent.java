/*
 * A BaseEvent bundling two ints, tid and sort, with an ArtPracticeBean, all required by its single
 * constructor, which stores the bean by reference.
 */
package com.lorlaro.health.event;

import com.lorlaro.health.base.BaseEvent;
import com.lorlaro.health.modules.practice.beans.ArtPracticeBean;

/**
 * 开始答题 事件
 */
public class StartTestingActivityEvent extends BaseEvent {

    public int tid;
    public int sort;
    public ArtPracticeBean artPracticeBean;
    public StartTestingActivityEvent( int tid, int sort,ArtPracticeBean artPracticeBean) {
        this.tid = tid;
        this.sort = sort;
        this.artPracticeBean =artPracticeBean;
    }
}
