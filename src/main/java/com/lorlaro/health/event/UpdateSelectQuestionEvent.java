/*
 * A BaseEvent pairing a SelectQuestionBean with a type string; the type is free text rather than
 * an enum, so any string is accepted.
 */
package com.lorlaro.health.event;

import com.lorlaro.health.base.BaseEvent;
import com.lorlaro.health.modules.practice.beans.SelectQuestionBean;

/**
 * 更新选择题的数据
 */

public class UpdateSelectQuestionEvent extends BaseEvent {

    public SelectQuestionBean data;
    public String type;

    public UpdateSelectQuestionEvent(SelectQuestionBean data, String type) {
        this.data = data;
        this.type = type;
    }
}
