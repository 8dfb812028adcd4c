/*
 * A BaseEvent without fields; the class type alone is what it conveys.
 */
package com.lorlaro.health.event;

import com.lorlaro.health.base.BaseEvent;

/**
 * 刷新回顾和考试页的数据
 */
public class UpdateReviewAndExamEvent extends BaseEvent {

    public UpdateReviewAndExamEvent( ){

    }
}
