package com.lorlaro.health.event;

import com.lorlaro.health.base.BaseEvent;

//第二套作业返回
public class BackEvent extends BaseEvent {


}
