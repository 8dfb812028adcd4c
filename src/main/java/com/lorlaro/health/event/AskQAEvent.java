package com.lorlaro.health.event;

import com.lorlaro.health.base.BaseEvent;

//问题详情显示不同样式及是否能作答
public class AskQAEvent extends BaseEvent {

}
