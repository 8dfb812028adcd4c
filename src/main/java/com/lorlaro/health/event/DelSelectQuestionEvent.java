/*
 * Pairs a SelectQuestionBean with a type string. The bean reference is stored as given, so it
 * points to the very object the sender holds.
 */
package com.lorlaro.health.event;

import com.lorlaro.health.base.BaseEvent;
import com.lorlaro.health.modules.practice.beans.SelectQuestionBean;

//删除专题作业试题
public class DelSelectQuestionEvent extends BaseEvent {

        public SelectQuestionBean data;
        public String type;
        public DelSelectQuestionEvent(SelectQuestionBean data,String type) {
                this.data = data;
                this.type = type;
        }
}
