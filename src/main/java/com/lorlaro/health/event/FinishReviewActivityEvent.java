package com.lorlaro.health.event;

import com.lorlaro.health.base.BaseEvent;

//完成答题关闭相应的复习页面
public class FinishReviewActivityEvent extends BaseEvent {


}
