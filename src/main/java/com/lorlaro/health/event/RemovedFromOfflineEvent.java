/*
 * A BaseEvent wrapping a list of strings; the constructor stores the caller's list reference
 * rather than a copy.
 */
package com.lorlaro.health.event;

import com.lorlaro.health.base.BaseEvent;

import java.util.List;

/**
 * 已经开始下载的文件被移除下载任务
 */
public class RemovedFromOfflineEvent extends BaseEvent {

    public List<String> ds;

    public RemovedFromOfflineEvent(List<String> ds) {
        this.ds = ds;
    }
}
